/*
 * Shows a Form 16 screen: onCreate binds the views, sends taps on the action container to
 * onActionClicked and starts loadForm16Data, whose callback hides the fetch spinner and swaps in
 * the error text. A tap either enqueues a MediaDownloadWorker job that saves into the public
 * Downloads directory or, once filePath is set, opens the saved PDF through a FileProvider URI.
 * Download progress arrives as WorkManager LiveData observed with this activity as lifecycle
 * owner, and onDownloadStatusChanged passes the worker's "path" output to showDownloadedFile.
 * Storing filePath there is what turns the next tap from download into open.
 */
package in.miberel.gandalf.features.supply.profile.form16;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Em.n;
import com.microsoft.clarity.Vn.StringUtils;
import com.miberel.network.api.sync.ResultBasedAPICallKt;

import in.miberel.gandalf.workmanager.api.MediaDownloadWorker;

import java.io.File;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Form16Activity extends com.microsoft.clarity.mm.Hilt_Form16Activity {
    /**
     * Resolved once at construction; every download is written into this directory.
     */
    public final String downloadDirectory;
    public ProgressBar fetchProgress;
    public ProgressBar downloadProgress;
    public ImageView downloadIcon;
    public TextView errorText;
    public LinearLayout formLayout;
    public RelativeLayout actionContainer;
    public TextView openHintText;
    public TextView downloadedText;
    public TextView statusText;
    public TextView titleText;
    public String fileUrl;
    public String filePath;
    public String financialYear;

    public Form16Activity() {
        this.downloadDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(h.o);

        Toolbar toolbar = (Toolbar) findViewById(g.bu);
        toolbar.setTitle(n.a);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(com.microsoft.clarity.Jn.e.c);
        fetchProgress = findViewById(g.pm);
        errorText = findViewById(g.P5);
        formLayout = findViewById(g.L5);
        actionContainer = findViewById(g.K5);
        downloadProgress = findViewById(g.rm);
        downloadIcon = findViewById(g.sd);
        downloadedText = findViewById(g.yF);
        openHintText = findViewById(g.hx);
        statusText = findViewById(g.MF);
        titleText = findViewById(g.Ey);
        // All download and open actions start from taps on this container.
        actionContainer.setOnClickListener(this::onActionClicked);
        loadForm16Data();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes for this one item id; the superclass handler still runs for every item.
        if(item.getItemId() == g.zh) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onActionClicked(View view) {
        // Taps are ignored while the download spinner shows, so one download cannot be queued
        // twice; it is hidden again only on failure or in showDownloadedFile.
        if(downloadProgress.getVisibility() == View.GONE) {
            // Null or empty means no file has been saved yet, so the tap downloads instead of
            // opening.
            if (TextUtils.isEmpty(filePath)) {
                startDownload();
            } else {
                openPdf();
            }
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, Form16Activity.class);
        context.startActivity(intent);
    }

    public void startDownload() {
        // Uses the last URL segment: for ".../docs/abc.pdf" and financialYear "A" the name is
        // "FORM_16_A_abc.pdf"; split drops trailing empty strings, so ".../abc/" still yields
        // "abc".
        String[] parts = fileUrl.split("/");
        String fileName = "FORM_16_" + financialYear + "_" + parts[parts.length - 1];

        downloadProgress.setVisibility(View.VISIBLE);
        // Tints the icon to show a download is in progress; the failure branch tints it back.
        downloadIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.Em.d.c), PorterDuff.Mode.SRC_IN);

        MediaDownloadWorker.Companion.DownloadWork downloadWork = new MediaDownloadWorker.Companion.DownloadWork.Builder(fileUrl)
                .dirPath(downloadDirectory)
                .fileName(fileName)
                .build();

        UUID workId = MediaDownloadWorker.Companion.enqueue(downloadWork);

        // Bound to this activity's lifecycle, so status updates stop arriving once it is
        // destroyed.
        WorkManager.getInstance(this).getWorkInfoByIdLiveData(workId).observe(this, this::onDownloadStatusChanged);
    }

    public final void loadForm16Data() {
        Call call = com.microsoft.clarity.Tm.f.a.v().fetchForm16Data();

        ResultBasedAPICallKt.enqueueCallback(call, new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // Hides the fetch spinner and the form and shows the error text.
                getFetchProgress(Form16Activity.this).setVisibility(View.GONE);
                getErrorText(Form16Activity.this).setVisibility(View.VISIBLE);
                getFormLayout(Form16Activity.this).setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call call, Response response) {
                getFetchProgress(Form16Activity.this).setVisibility(View.GONE);

                com.microsoft.clarity.d.NullCheck.a(response.body());
                response.isSuccessful();
                // Every response ends in the failure state
                onFailure(call, new Throwable("FORM 16 Api not working"));
            }
        });
    }

    public final void onDownloadStatusChanged(WorkInfo info) {
        // The LiveData may emit null before work info exists; such updates are skipped.
        if (info == null) {
            return;
        }
        // Enqueued, blocked or running states change nothing, so the spinner stays visible until a
        // final state.
        if (info.getState().isFinished()) {
            // Only SUCCEEDED reads the output; FAILED and CANCELLED show a toast, hide both
            // spinners and restore the icon tint, so the next tap downloads again.
            if (info.getState() == WorkInfo.State.SUCCEEDED) {
                // If the worker set no "path", filePath becomes null and TextUtils.isEmpty sends
                // the next tap back to startDownload.
                String path = info.getOutputData().getString("path");
                showDownloadedFile(path);
            } else {
                Toast.makeText(this, n.f4, Toast.LENGTH_SHORT).show();
                fetchProgress.setVisibility(View.GONE);
                downloadProgress.setVisibility(View.GONE);
                downloadIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.Em.d.y1), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    public void showDownloadedFile(String path) {
        downloadProgress.setVisibility(View.GONE);
        downloadIcon.setVisibility(View.GONE);

        downloadedText.setVisibility(View.VISIBLE);
        openHintText.setVisibility(View.VISIBLE);
        this.filePath = path;
    }

    public void openPdf() {
        File file = new File(this.filePath);
        PackageManager packageManager = getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType("application/pdf");
        packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The authority is built at runtime and must match a FileProvider declared by the app,
        // otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, com.microsoft.clarity.co.AppId.b() + StringUtils.c(n.l5), file);
        intent.setDataAndType(uri, "application/pdf");
        // Lets the chosen viewer read the content URI without access to the file path itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // With no activity able to show PDFs, a toast is shown instead of starting the intent.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(this,"Pdf reader does not exist",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Static accessors that the anonymous Callback in loadForm16Data uses to reach the views.
     */
    public static ProgressBar getFetchProgress(Form16Activity activity) {
        return activity.fetchProgress;
    }

    public static TextView getErrorText(Form16Activity activity) {
        return activity.errorText;
    }

    public static LinearLayout getFormLayout(Form16Activity activity) {
        return activity.formLayout;
    }
}
