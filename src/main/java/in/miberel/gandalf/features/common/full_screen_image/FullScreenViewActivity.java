/*
 * Shows image files from the "filepaths" extra in a full-screen pager starting at "position", with
 * a control that deletes the photo on screen; that control is hidden when the "type" extra equals
 * defaultType or the list is empty. Each deletion in removePhoto records the path, deletes the
 * file if present, removes it from the same list the click listener captured and rebuilds the
 * adapter. It then sets an OK result carrying every removed path, and emptying the list also
 * finishes the activity.
 */
package in.miberel.gandalf.features.common.full_screen_image;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;

import java.io.File;
import java.util.ArrayList;

public class FullScreenViewActivity extends in.miberel.gandalf.base.BaseActivity {
    public ViewPager pager;
    public com.microsoft.clarity.Zi.PhotoPagerAdapter adapter;
    /**
     * The "type" value that hides the remove control; it is also the default, so a launch without
     * "type" hides it too.
     */
    public static int defaultType = 1;
    /**
     * Paths removed so far, accumulated across deletions and returned in each result intent.
     */
    public ArrayList removedPhotos = new ArrayList();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(h.p);
        this.pager = (ViewPager) findViewById(com.microsoft.clarity.Em.g.lk);
        TextView textView = (TextView) findViewById(g.OC);
        Intent intent = getIntent();
        int intExtra = intent.getIntExtra("position", 0);
        ArrayList stringArrayListExtra = intent.getStringArrayListExtra("filepaths");
        if (intent.getIntExtra("type", defaultType) == defaultType) {
            textView.setVisibility(View.GONE);
        }
        if (stringArrayListExtra.size() > 0) {
            this.adapter = new com.microsoft.clarity.Zi.PhotoPagerAdapter(this, stringArrayListExtra, true);
            this.pager.setAdapter(this.adapter);
            this.pager.setCurrentItem(intExtra);
        } else {
            this.pager.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FullScreenViewActivity.this.removePhoto(stringArrayListExtra, view);
            }
        });
    }

    public final void removePhoto(ArrayList arrayList, View view) {
        this.removedPhotos.add((String) arrayList.get(this.pager.getCurrentItem()));
        File file = new File((String) arrayList.get(this.pager.getCurrentItem()));
        if (file.exists()) {
            file.delete();
        }
        arrayList.remove(this.pager.getCurrentItem());
        Toast.makeText(this, "Product Photo removed", Toast.LENGTH_SHORT).show();
        if (arrayList.size() > 0) {
            // The position is read before setAdapter resets the pager and restored after it;
            // ViewPager clamps it, so removing index 2 of three leaves index 1 shown.
            int currentItem = this.pager.getCurrentItem();
            this.pager.setAdapter(new com.microsoft.clarity.Zi.PhotoPagerAdapter(this, arrayList, true));
            ViewPager viewPager = this.pager;
            viewPager.setCurrentItem(currentItem);
            // The launching intent is reused as the result, so its original extras return too;
            // setting it on every removal means leaving afterwards still reports the removals.
            Intent intent = getIntent();
            intent.putExtra("removedPhotos", this.removedPhotos);
            Bundle bundle = new Bundle();
            bundle.putSerializable("removedPhotos", this.removedPhotos);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            return;
        }
        Intent resultIntent = getIntent();
        resultIntent.putExtra("removedPhotos", this.removedPhotos);
        Bundle resultBundle = new Bundle();
        resultBundle.putSerializable("removedPhotos", this.removedPhotos);
        resultIntent.putExtras(resultBundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
