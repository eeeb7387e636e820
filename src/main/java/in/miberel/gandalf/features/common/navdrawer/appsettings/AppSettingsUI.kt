/*
 * Builds a settings screen with Jetpack Compose. SettingsScreen draws a top bar with a back
 * button, and its body hands the caller's list to SettingsList, which renders one ListItem row for
 * each AppSettingsData entry. Each row shows an icon, a title, an optional subtitle and a trailing
 * arrow image, and runs the entry's callback when tapped. When showIssueReporter is true, an
 * IssueReporterSheet is composed after the list, filled with the APP_SETTINGS reporter texts and a
 * snapshot of the activity window. All state stays with the caller: these functions only read the
 * flags and lists passed in and report taps through callbacks.
 */
package `in`.miberel.gandalf.features.common.navdrawer.appsettings

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.drawToBitmap
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.core.issue_reporter.IssueReporterType
import unnamed.IssueReporterSheet

/**
 * Draws one settings row followed by a thin divider, so every entry in a list gets its own
 * separator, including the last one.
 */
@Composable
fun ListItem(
    data: AppSettingsData,
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The clickable modifier sits on the whole row, so a tap on the icon, the text
                    // or the arrow fires the same callback.
                    data.callback()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier.padding(horizontal = 16.dp),
                painter = painterResource(data.icon),
                contentDescription = "content"
            )
            Column {
                // A null or empty subtitle gives a single title line padded 8dp above and below.
                // Otherwise the title takes the top padding and the subtitle the bottom padding,
                // so both layouts keep the same outer spacing.
                if (!data.subtitle.value.isNullOrEmpty()) {
                    Text(
                        text = data.title,
                        modifier = Modifier.padding(top = 8.dp),
                        fontSize = 14.sp,
                        color = colorResource(R.color.profile_name),
                    )
                    Text(
                        text = data.subtitle.value.toString(),
                        modifier = Modifier.padding(bottom = 8.dp),
                        fontSize = 12.sp,
                        color = Color(0xFF969696),
                    )
                } else {
                    Text(
                        text = data.title,
                        modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                        fontSize = 14.sp,
                        color = colorResource(R.color.profile_name)
                    )
                }
            }
            // This inner row fills whatever width the icon and text leave, and its End arrangement
            // pushes the arrow to the right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.nd_back_arrow),
                    contentDescription = "content description",
                    modifier = Modifier.padding(end = 16.dp)
                )
            }
        }
        // The divider is inset 8dp on the left and right and starts 8dp below the row.
        Divider(
            modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp), thickness = 0.5.dp,
            color = Color(0xFFCACACA)
        )
    }
}

@Composable
fun SettingsList(
    appSettingsDatas: List<AppSettingsData>,
) {

    LazyColumn(

        modifier = Modifier
            .fillMaxSize()
    ) {
        // Items are given without keys, so Compose tracks rows by their position in the list.
        items(appSettingsDatas) { item ->

            ListItem(item)
        }
    }
}

/**
 * The caller owns the visibility flag. It must clear showIssueReporter in dismissIssueReporterBS,
 * or the sheet stays composed.
 */
@Composable
fun SettingsScreen(
    heading: String,
    backButtonCallback: () -> Unit,
    showIssueReporter: Boolean,
    dismissIssueReporterBS: () -> Unit,
    list: List<AppSettingsData>,
    activity: Activity,
    callerName: String
) {
    // The APP_SETTINGS type supplies the sheet's title, subtitle, reason list and text fields.
    val issueType = IssueReporterType.APP_SETTINGS
    Surface(
        modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background
    ) {
        Scaffold(
            topBar = {
                TopAppBar(
                    backgroundColor = Color.White,
                    title = {
                        Text(
                            heading
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = backButtonCallback) {
                            Icon(Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    modifier = Modifier.padding(bottom = 8.dp)
                )
            }
        ) { contentPadding ->
            Spacer(
                modifier = Modifier.padding(contentPadding)
            )
            SettingsList(list)
            if (showIssueReporter) {
                // The window bitmap is captured from the root view on every recomposition while
                // the sheet is shown. onSubmit ignores both of its arguments, so a submission
                // triggers no action on this screen.
                IssueReporterSheet(onDismiss = { dismissIssueReporterBS() }, title = issueType.title,
                    subtitle = issueType.subtitle,
                    reasons = issueType.reasons,
                    fields = issueType.textFields,
                    enableLocationTracking = true,
                    enablePhotoUpload = true,
                    enableTiming = true,
                    bitmap = activity.window.decorView.rootView.drawToBitmap(),
                    issueScreen = callerName,
                    identifierType = null,
                    activity = activity,
                    onSubmit = { _, _ -> })
            }
        }
    }
}
