/*
 * Lists the stored delivery photos with their upload status and starts an upload of them on a tap.
 * onViewCreated attaches the private ImagesAdapter to a RecyclerView and then observes the view
 * model. isLoading drives the progress bar and the upload button, and statusMessage fills the
 * status line. uploadedImages replaces the whole list, while updatedImages patches single rows.
 * The observers are attached before getAllUploadedImageData is called. The adapter matches rows by
 * id and keeps its list itself, so an update only lands on a row that is already listed.
 */
package `in`.miberel.gandalf.features.common.media_sync

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.workmanager.uploads.models.S3ImgData
import java.io.File

/**
 * The drawer's media sync screen (NavActions.mediaSync): lists the queued delivery photos with their
 * upload status and uploads the pending and failed ones on demand, through MediaSyncViewModel.
 */
class MediaSyncFragment : Hilt_MediaSyncFragment(R.layout.fragment_media_sync) {

    /**
     * Scoped to this fragment, so the view model and its LiveData survive a configuration change
     * but go away with the fragment.
     */
    private val viewModel: MediaSyncViewModel by viewModels()
    /**
     * Held by the fragment, not the view, so the rows survive a view recreation; the observers
     * attached in onViewCreated get the latest values again anyway.
     */
    private val adapter = ImagesAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val status = view.findViewById<TextView>(R.id.media_sync_status)
        val progress = view.findViewById<ProgressBar>(R.id.media_sync_progress)
        val upload = view.findViewById<Button>(R.id.media_sync_upload)
        val list = view.findViewById<RecyclerView>(R.id.media_sync_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter

        upload.setOnClickListener { viewModel.uploadImages() }
        // A null loading value counts as not loading; while loading is true the button stays
        // disabled, so taps cannot start a second upload on top of the first.
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            progress.visibility = if (loading == true) View.VISIBLE else View.GONE
            upload.isEnabled = loading != true
        }
        viewModel.statusMessage.observe(viewLifecycleOwner) { status.text = it }
        viewModel.uploadedImages.observe(viewLifecycleOwner) { adapter.submit(it) }
        viewModel.updatedImages.observe(viewLifecycleOwner) { adapter.update(it) }
        // Runs on every view creation, so coming back to this screen reloads the list, which then
        // arrives through uploadedImages.
        viewModel.getAllUploadedImageData()
    }

    /** One row a photo: its file name and upload status. */
    private class ImagesAdapter : RecyclerView.Adapter<ImagesAdapter.Row>() {
        private val images = mutableListOf<S3ImgData>()

        /**
         * Replaces every row and redraws them all; used for a full reload, while single-row
         * changes go through update.
         */
        fun submit(list: List<S3ImgData>) {
            images.clear()
            images.addAll(list)
            notifyDataSetChanged()
        }

        /** Replaces the row of the same id with the image's new state. */
        fun update(image: S3ImgData) {
            // Linear search by id; an image whose id is not listed (index -1) is dropped rather
            // than appended, e.g. an update for id 7 when the list holds ids 3 and 5 changes
            // nothing.
            val index = images.indexOfFirst { it.id == image.id }
            if (index >= 0) {
                images[index] = image
                notifyItemChanged(index)
            }
        }

        /**
         * Rows are plain TextViews built in code; setPadding takes pixels, so the 16 is not scaled
         * by screen density.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
            Row(TextView(parent.context).apply { setPadding(0, 16, 0, 16) })

        override fun onBindViewHolder(holder: Row, position: Int) {
            val image = images[position]
            val res = holder.text.resources
            // Any status other than success or failed, including an unknown value, shows the
            // new-status text.
            val status = when (image.status) {
                S3ImgData.UPLOAD_STATUS_SUCCESS -> res.getString(R.string.media_sync_status_success)
                S3ImgData.UPLOAD_STATUS_FAILED -> res.getString(R.string.media_sync_status_failed)
                else -> res.getString(R.string.media_sync_status_new)
            }
            // Only the last path segment is shown, e.g. a path ending in img_12.jpg shows as
            // img_12.jpg, two spaces, then the status text.
            holder.text.text = "${File(image.filePath).name}  $status"
        }

        override fun getItemCount(): Int = images.size

        class Row(val text: TextView) : RecyclerView.ViewHolder(text)
    }
}
