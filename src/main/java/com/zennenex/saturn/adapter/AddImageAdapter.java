/*
 * RecyclerView adapter that shows image file paths as Glide thumbnails, optionally preceded by an
 * "add" tile at adapter position 0. When ALLOW_ADD_IMAGE is true, every thumbnail's adapter
 * position is its list index plus one, and binding subtracts that offset again. Clicks on the add
 * tile, a delete button or a thumbnail go to three optional listeners, and each is read at click
 * time. ALLOW_ADD_IMAGE also decides delete-button visibility when a holder is created and what
 * getFileLocation returns, so set it before the list is first laid out.
 */
package com.zennenex.saturn.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zennenex.saturn.R;

import java.util.ArrayList;
import java.util.Arrays;

public class AddImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ADD_IMAGE_VIEW_TYPE = 0;
    private static final int VIEW_DELETE_IMAGE_VIEW_TYPE = 1;


    private Context context;
    /**
     * Defaults to true. This flag changes the item count, the view type at position 0, the index
     * offset and the exported paths. Delete buttons only pick it up when new holders are created.
     */
    private boolean ALLOW_ADD_IMAGE = true;
    /**
     * Holds the paths in display order. addItem prepends to this list, while addMultipleItem and
     * initiateItems append to it or replace it.
     */
    private ArrayList<String> fileLocation = new ArrayList<>();
    private OnAddImageClickListener onAddImageClickListener;
    private OnDeleteImageClickListener onDeleteImageClickListener;
    private OnImageViewClickListener onImageViewClickListener;

    public void setALLOW_ADD_IMAGE(boolean ALLOW_ADD_IMAGE) {
        this.ALLOW_ADD_IMAGE = ALLOW_ADD_IMAGE;
    }

    public void setOnAddImageClickListener(OnAddImageClickListener onAddImageClickListener) {
        this.onAddImageClickListener = onAddImageClickListener;
    }

    public void setOnDeleteImageClickListener(OnDeleteImageClickListener onDeleteImageClickListener) {
        this.onDeleteImageClickListener = onDeleteImageClickListener;
    }

    public void setOnImageViewClickListener(OnImageViewClickListener onImageViewClickListener) {
        this.onImageViewClickListener = onImageViewClickListener;
    }

    public void addItem(String fileLocation) {
        if (fileLocation == null)
            return;
        // Prepending means the new path appears first, at adapter position 1 when the add tile is
        // shown and at position 0 otherwise. Position 0 is then refreshed with the new list size
        // passed as the change payload.
        this.fileLocation.add(0, fileLocation);
        notifyItemInserted(ALLOW_ADD_IMAGE ? 1 : 0);
        notifyItemChanged(0, this.fileLocation.size());
    }

    public void addMultipleItem(ArrayList<String> filePaths) {
        fileLocation.addAll(filePaths);
        // The insert start is the old size plus the add-tile offset. For example, with 2 existing
        // paths and 3 added, the size becomes 5 and 5-3+1 gives 3, which covers adapter positions
        // 3 to 5 (indices 2 to 4).
        notifyItemRangeInserted(fileLocation.size() - filePaths.size() + (ALLOW_ADD_IMAGE ? 1 : 0), filePaths.size());
    }

    public void initiateItems(String[] filePaths) {
        // The array's contents are copied into a new list, so later edits to the caller's array do
        // not affect the adapter.
        fileLocation = new ArrayList(Arrays.asList(filePaths));

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This context is kept for the Glide loads in onBindViewHolder.
        context = parent.getContext();
        if (viewType == VIEW_DELETE_IMAGE_VIEW_TYPE) {
            return new ViewDeleteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images_view_delete_layout, parent, false));
        } else {
            return new AddViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images_add_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.i("POSITION", position + " data");
        if (holder instanceof ViewDeleteViewHolder) {
            int actual_image_position;
            // Removes the add-tile offset; for example, adapter position 3 maps to list index 2
            // when the tile is shown.
            if (ALLOW_ADD_IMAGE) {
                actual_image_position = position - 1;
            } else {
                actual_image_position = position;
            }
            final int finalActual_image_position = actual_image_position;
            ViewDeleteViewHolder viewDeleteViewHolder = (ViewDeleteViewHolder) holder;
            Glide.with(context).load(fileLocation.get(actual_image_position)).transition(DrawableTransitionOptions.withCrossFade(200)).into(viewDeleteViewHolder.clickedImageImageView);
            viewDeleteViewHolder.deleteImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list index was captured at bind time. It is removed when it is below the
                    // count of non-null exported paths, and otherwise only when exactly one path
                    // remains. Afterwards, rows from adapter position 1 onward are refreshed so
                    // the remaining thumbnails rebind with their shifted indices. The listener
                    // receives the list index, not the adapter position.
                    if (finalActual_image_position < getFilePathWithoutNull().length) {
                        fileLocation.remove(finalActual_image_position);
                    } else if (getFilePathWithoutNull().length == 1) {
                        fileLocation.remove(0);
                    }
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(VIEW_DELETE_IMAGE_VIEW_TYPE, fileLocation.size());
                    if (onDeleteImageClickListener != null) {
                        onDeleteImageClickListener.onClick(finalActual_image_position);
                    }
                }
            });
            viewDeleteViewHolder.clickedImageImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageViewClickListener != null) {
                        // Passes the path at the index captured when this row was last bound.
                        onImageViewClickListener.onClick(fileLocation.get(finalActual_image_position));
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Adds one extra item for the add tile when it is enabled.
        return ALLOW_ADD_IMAGE ? fileLocation.size() + 1 : fileLocation.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0, and only while adding is allowed, is the add tile; every other position
        // is a thumbnail.
        return (ALLOW_ADD_IMAGE && position == 0) ? ADD_IMAGE_VIEW_TYPE : VIEW_DELETE_IMAGE_VIEW_TYPE;
    }

    public String[] getFileLocation() {
        // Returns a fixed array of length 10. When adding is off, all 10 entries are null; an
        // empty list gives a zero-length array. Otherwise the paths fill the front of the array in
        // order, so 3 paths give p0, p1, p2 followed by seven nulls.
        String[] filePaths = new String[10];
        if (!ALLOW_ADD_IMAGE)
            return filePaths;
        if (fileLocation.size() == 0) {
            return new String[0];
        }
        for (int count = 0; count < fileLocation.size(); count++) {
            filePaths[count] = fileLocation.get(count);
        }
        return filePaths;
    }

    public String[] getFilePathWithoutNull() {
        // Drops the null padding from getFileLocation. The result is the paths in order when
        // adding is allowed, and an empty array when it is not.
        ArrayList<String> filePaths = new ArrayList<>();
        for (String s : getFileLocation()) {
            if (s != null) {
                filePaths.add(s);
            }
        }

        if (filePaths.size() > 0) {
            return filePaths.toArray(new String[filePaths.size()]);
        } else {
            return new String[0];
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {

        ImageView addImageView;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            addImageView = itemView.findViewById(R.id.imgView_add_image_placeHolder);
            addImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add listener is looked up on each click, so it can be set after this
                    // holder is created.
                    if (onAddImageClickListener != null) {
                        onAddImageClickListener.onClick();
                    }
                }
            });
        }
    }

    public class ViewDeleteViewHolder extends RecyclerView.ViewHolder {
        ImageButton deleteImageButton;
        ImageView clickedImageImageView;

        public ViewDeleteViewHolder(@NonNull View itemView) {
            super(itemView);
            deleteImageButton = itemView.findViewById(R.id.imgBtn_delete);
            // Delete buttons are hidden whenever adding is disabled, which makes the thumbnails
            // view-only.
            deleteImageButton.setVisibility(ALLOW_ADD_IMAGE ? View.VISIBLE : View.GONE);
            clickedImageImageView = itemView.findViewById(R.id.imgView_clicked_image);
        }
    }

    public interface OnAddImageClickListener {
        void onClick();
    }

    public interface OnDeleteImageClickListener {
        void onClick(int position);
    }

    public interface OnImageViewClickListener {
        void onClick(String filePath);
    }
}
