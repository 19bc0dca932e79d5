/*
 * Looks up each view of a package card layout once, in the constructor, and keeps it in a public
 * field. PackageCardBinder can then rebind recycled cards without repeating findViewById calls.
 */
package com.obrara.smileyapplibrary.packages;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.obrara.smileyapplibrary.R;

/**
 * View holder for a package card.
 */
public class PackageViewHolder extends RecyclerView.ViewHolder {
    /**
     * Card container whose background switches between light and dark for each package kind.
     */
    public CardView card;
    public SimpleDraweeView icon;
    public ImageView newBadge;

    public TextView titleView;
    public TextView descriptionView;

    /**
     * priceView shows Free, the current price, thanks or a warning; noPromoPriceView holds the
     * struck-through comparison price.
     */
    public TextView priceView;
    public TextView noPromoPriceView;

    /**
     * Like toggle whose checked state is stored in preferences per package.
     */
    public ShineButton rateButton;
    public TextView likeCountView;
    public ImageView goButton;

    public PackageViewHolder(View itemView) {
        super(itemView);

        card = (CardView) itemView.findViewById(R.id.card);

        icon = (SimpleDraweeView) itemView.findViewById(R.id.image_icon);
        newBadge = (ImageView) itemView.findViewById(R.id.image_new);

        titleView = (TextView) itemView.findViewById(R.id.text_title);
        descriptionView = (TextView) itemView.findViewById(R.id.text_description);

        priceView = (TextView) itemView.findViewById(R.id.text_free_or_promo_or_standard_price);
        noPromoPriceView = (TextView) itemView.findViewById(R.id.text_no_promo_price);

        rateButton = (ShineButton) itemView.findViewById(R.id.button_rate);
        likeCountView = (TextView) itemView.findViewById(R.id.text_like_count);
        goButton = (ImageView) itemView.findViewById(R.id.image_go);
    }
}
