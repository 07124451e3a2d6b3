/*
 * Holds the caller's image list by reference and reads it on every bind, so the caller changes the
 * list and then notifies the adapter. Each cell reports taps through one listener with its current
 * adapter position. A click on position images.size() means the add cell, and onDelete is only
 * reachable from image cells because the add cell hides its delete icon.
 */
package com.melbelia.feitengguest.ui.task.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.feitengguest.R;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

/**
 * Grid of uploaded images with a delete icon each, followed by an "add" cell while fewer than max
 * images are held. The add cell sits at index images.size().
 */
public class PublicPicAdapter extends RecyclerView.Adapter<PublicPicAdapter.ViewHolder> {
    /**
     * Not copied, so outside changes show up on the next bind.
     */
    private List<String> images;
    private int max;
    private onItemClickListener mListener;

    public PublicPicAdapter(List<String> images, int max) {
        this.images = images;
        this.max = max;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_public_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Positions below the list size show images; the one position past them is the add cell.
        if (position < images.size()) {
            holder.ivDelete.setVisibility(View.VISIBLE);
            GlideUtil.loadPicture(images.get(position), holder.ivImage, R.drawable.default_image);
        } else {
            holder.ivDelete.setVisibility(View.GONE);
            // Setting the add icon here also clears any image left over from a recycled holder.
            holder.ivImage.setImageResource(R.mipmap.d1_btn_camera);
        }
        // Listeners are set again on every bind and read getAdapterPosition at click time, so the
        // position stays right after items move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        // The delete icon is hidden on the add cell, so only image cells can trigger onDelete.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDelete(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With max 3, two images give 3 cells (two images plus the add cell), and three images
        // give 3 cells with no add cell. If the list holds more than max, only the first max are
        // shown.
        return images.size() < max ? images.size() + 1 : max;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onDelete(int position);

        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView ivDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
