/*
 * Hosts the Gurukul chapter list. When launched with a chapter id extra, it also opens that
 * chapter's detail screen in English on top of the list.
 */
package `in`.miberel.gandalf.features.common.gurukul

import android.os.Bundle
import android.text.TextUtils

import com.microsoft.clarity.Em.R
import com.microsoft.clarity.Fm.GurukulMainActivityBinding
import androidx.databinding.DataBindingUtil
import com.microsoft.clarity.aj.BaseActivity

import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.common.gurukul.chapter.ChapterDetailActivity
import `in`.miberel.gandalf.features.common.gurukul.reloaded.GurukulChapterListFragment

class GurukulActivity : BaseActivity() {
    lateinit var binding: GurukulMainActivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GurukulMainActivityBinding.inflate(layoutInflater).also { setContentView(it.root) }
        binding.setLifecycleOwner(this)
        // The list is added only on a fresh start, because after recreation the fragment manager
        // restores it and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            openChapterList()
        }
    }

    fun openChapterList() {
        BaseFragment.addFragment(this, GurukulChapterListFragment.newInstance())
        if (!TextUtils.isEmpty(intent.getStringExtra("ARG_SFX_GURUKUL_CHAPTER_ID"))) {
            val gurukulChapterId: String? = intent.getStringExtra("ARG_SFX_GURUKUL_CHAPTER_ID")
            // The extra is a string, e.g. "12" opens chapter 12; toInt throws
            // NumberFormatException if the extra is not a plain integer.
            ChapterDetailActivity.start(this, gurukulChapterId!!.toInt(), "en")
        }
    }

    companion object
}
