/*
 * Edits the note and photos of a new message: every text change goes to setNote, and the
 * two-column photo grid is redrawn from selectedImages whenever that list changes. The three
 * request codes are handed to PhotosAdapter for gallery, camera and camera permission requests.
 * Removing a photo in the adapter posts a new list without that file, which then returns to the
 * grid through the observer.
 */
package com.evlera.android.exposuregroup.ui.newMessage.fragments

import androidx.recyclerview.widget.GridLayoutManager
import com.evlera.android.exposuregroup.R
import com.evlera.android.exposuregroup.logic.util.getImageWidth
import com.evlera.android.exposuregroup.ui.base.BaseFragment
import com.evlera.android.exposuregroup.ui.detail.adapter.PhotosAdapter
import com.evlera.android.exposuregroup.ui.newMessage.NewMessageViewModel
import kotlinx.android.synthetic.main.fragment_receipt.*
import java.io.File

class ReceiptFragment : BaseFragment<NewMessageViewModel>() {

    private var photosAdapter: PhotosAdapter? = null

    companion object {
        fun newInstance() = ReceiptFragment()

        const val GALLERY_REQUEST_CODE = 100
        const val CAMERA_REQUEST_CODE = 200
        const val CAMERA_PERMISSION_CODE = 300
    }

    override val layoutId: Int
        get() = R.layout.fragment_receipt
    override val vmClassToken: Class<NewMessageViewModel>
        get() = NewMessageViewModel::class.java

    override fun initView() {
        setUpRecycleView()
        receiptNote.doAfterTextChange { viewModel.setNote(it) }
    }

    override fun bindViewModel() {
        // Copies the stored note once, without observing it, so text typed earlier reappears when
        // the view is rebuilt.
        receiptNote.text = viewModel.selectedNote().value ?: ""
        viewModel.selectedImages().observe(this, { files ->
            if (files == null) return@observe
            photosAdapter?.updateData(files)
        })
    }

    private fun setUpRecycleView() {
        // activity!! throws unless the fragment is attached, so this setup must only run from
        // initView.
        photosAdapter = PhotosAdapter(
            activity!!,
            childFragmentManager,
            null,
            GALLERY_REQUEST_CODE,
            CAMERA_REQUEST_CODE,
            CAMERA_PERMISSION_CODE,
            getImageWidth(),
            true,
            ::removePhoto
        )
        receiptPhotosList.apply {
            adapter = photosAdapter
            layoutManager = GridLayoutManager(context, 2)
            isNestedScrollingEnabled = false
        }
        // Starts the grid with an empty list until selectedImages delivers a value.
        photosAdapter?.updateData(arrayListOf())
    }

    private fun removePhoto(file: File) {
        // minus drops only the first matching file; a null list yields null, which the observer
        // ignores.
        val newList = viewModel.selectedImages().value?.minus(file)
        viewModel.selectedImages().postValue(newList)
    }

}
