/*
 * Holds the single image view of a sample list item, looked up once from R.id.sample so that
 * recycled rows skip findViewById.
 */
package com.obrara.smileyapplibrary.packages;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrara.smileyapplibrary.R;

/**
 * View holder for a sample image.
 */
public class SampleViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView sampleImage;

    public SampleViewHolder(View itemView) {
        super(itemView);

        sampleImage = (SimpleDraweeView) itemView.findViewById(R.id.sample);
    }
}
