/*
 * Shows a row of photos followed by one trailing "add photo" tile. updateData stores the caller's
 * list twice: photosDetail keeps it unchanged for the detail viewer, and photos gets an empty
 * entity File appended, which getItemViewType recognises as the placeholder. Photo rows load their
 * image with Glide and open the detail callback. In edit mode they also expose a remove button.
 * The placeholder row opens PickPhotoBottomSheet with the three request codes passed into the
 * constructor.
 */
package com.evlera.android.exposuregroup.ui.detail.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evlera.android.exposuregroup.R
import com.evlera.android.exposuregroup.logic.util.setVisible
import com.evlera.android.exposuregroup.logic.util.toPx
import com.evlera.android.exposuregroup.ui.detail.DetailActivity
import com.evlera.android.exposuregroup.ui.utils.PickPhotoBottomSheet
import java.io.File

class PhotosAdapter(
    private val activity: Activity,
    private val supportFragmentManager: FragmentManager,
    private val showPhotoDetail: ((List<Any>, Int) -> Unit)?,
    private val galleryRequestCode: Int,
    private val cameraRequestCode: Int,
    private val cameraPermissionRequest: Int,
    private val imageSize: Int,
    private val editMode: Boolean = false,
    private val removePhoto: ((File) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backs the adapter positions. It always ends with the placeholder entry added by updateData.
     */
    private var photos = mutableListOf<Any>()
    /**
     * Holds the same items without the placeholder, so the detail viewer never receives the empty
     * tile.
     */
    private var photosDetail = mutableListOf<Any>()

    override fun getItemViewType(position: Int): Int {
        val element = photos[position]
        // An entity file without url and mime type is the "add photo" placeholder
        if (element is com.evlera.android.exposuregroup.data.entities.File && element.url == null && element.mimeType == null) {
            return DetailActivity.PLACEHOLDER
        }
        return DetailActivity.PHOTO
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DetailActivity.PHOTO -> {
                val view = activity.layoutInflater.inflate(R.layout.row_detail_photo, parent, false)
                PhotoViewHolder(view)
            }
            else -> {
                val view = activity.layoutInflater.inflate(R.layout.row_detail_placeholder, parent, false)
                PlaceholderViewHolder(view)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val element = photos[position]
        if (holder is PhotoViewHolder) {
            holder.itemView.setOnClickListener {
                // Because the placeholder is appended last, each photo position is also a valid
                // index into photosDetail.
                showPhotoDetail?.invoke(photosDetail, position)
            }

            if (editMode) {
                holder.removePhoto.setVisible(editMode)
                holder.removePhoto.setOnClickListener {
                    removePhoto?.invoke(element as File)
                }
            }

            // Entity files load from their url. Any other element is handed to Glide as the model
            // itself. Both are center-cropped and resized to imageSize × imageSize.
            Glide
                .with(activity)
                .let {
                    when (element) {
                        is com.evlera.android.exposuregroup.data.entities.File -> it.load(element.url)
                        else -> it.load(element)
                    }
                }
                .centerCrop()
                .override(imageSize, imageSize)
                .into(holder.photo)
        } else {
            with(holder as PlaceholderViewHolder) {
                // With integer division, if imageSize is 301 and 12.toPx() returns 36, the tile
                // becomes 150 − 36 = 114 in each dimension.
                placeholder.layoutParams.width = imageSize / 2 - 12.toPx()
                placeholder.layoutParams.height = imageSize / 2 - 12.toPx()
                holder.itemView.setOnClickListener {
                    PickPhotoBottomSheet.showPickPhotoBottomSheet(
                        activity,
                        supportFragmentManager,
                        galleryRequestCode,
                        cameraRequestCode,
                        cameraPermissionRequest
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    /**
     * An empty input still leaves one item, the placeholder, so getItemCount returns 1.
     * notifyDataSetChanged rebinds every row because both lists are replaced wholesale.
     */
    fun updateData(photos: List<Any>) {
        this.photosDetail.run {
            clear()
            addAll(photos)
        }
        this.photos.run {
            clear()
            addAll(photos)
            add(com.evlera.android.exposuregroup.data.entities.File())
        }
        notifyDataSetChanged()
    }

    private inner class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var photo: ImageView = itemView.findViewById(R.id.rowDetailPhoto)
        internal var removePhoto: ImageView = itemView.findViewById(R.id.rowDetailRemovePhoto)
    }

    private inner class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var placeholder: RelativeLayout = itemView.findViewById(R.id.rowDetailPlaceholder)
    }
}
