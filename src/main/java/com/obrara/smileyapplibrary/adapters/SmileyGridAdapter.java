package com.obrara.smileyapplibrary.adapters;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obrara.smileyapplibrary.SmileyImage;
import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.SmileyRepository;
import com.obrara.smileyapplibrary.components.SmileyImageView;
import com.obrara.smileyapplibrary.activities.SmileyMainActivity;
import com.obrara.smileyapplibrary.model.DownloadablePackageDefinition;
import com.obrara.smileyapplibrary.packages.ResourcePackageDefinition;
import com.obrara.smileyapplibrary.util.BitmapUtils;
import com.obrara.smileyapplibrary.util.Logger;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Adapter to display the grid of the smileys
 */
public class SmileyGridAdapter extends BaseAdapter {

    private final SmileyMainActivity activity;
    private final SmileyRepository model;
    private final AssetManager assets;
    private final Resources resources;
    private int pageIndex;
    private final ColorFilter selectedFilter;

    public SmileyGridAdapter(SmileyMainActivity activity, int pageIndex, SmileyRepository model) {
        this.activity = activity;
        this.pageIndex = pageIndex;
        this.model = model;
        selectedFilter = new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.OVERLAY);
        resources = this.activity.getApplication().getResources();
        assets = this.activity.getAssets();
    }

    /**
     * Page 0 lists the selected ids, page 1 all ids, and any other page one family. Any exception
     * is logged and counts as 0, so a failing page shows an empty grid.
     */
    private int sizeOfPage(final int pageIndex) {
        if (model == null) return 0;
        int size = 0;
        try {
            switch (pageIndex) {
                case 0:
                    size = model.getSelectedIdList().size();
                    break;
                case 1:
                    size = model.getIds().size();
                    break;
                default:
                    size = model.getIconFor(pageIndex, activity.getSmileyApplication().isFamilyHighlighted(this.pageIndex));
                    break;
            }
        } catch (Exception e) {
            Logger.logError("getFamilySize", e);
        }
        return size;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    @Override
    public int getCount() {
        return sizeOfPage(pageIndex);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmileyImageView smiley = (SmileyImageView) convertView;


        if (convertView == null) {
            smiley = new SmileyImageView(activity);
        } else {
            // The previous cell's bitmap is released before reuse. The view must get a new
            // drawable below before it draws again.
            Drawable drawable = smiley.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }

        String text = null;
        // name used to look up the selection state
        String pictureName = null;
        int index = 0;
        Resources resources1 = resources;
        AssetManager assets1 = assets;
        int resourceId = 0;
        String resourceFile = null;
        String path = null;
        switch (pageIndex) {
            case 0:
                // On page 0, the id, name and Resources are read from parallel lists at the same
                // position.
                resourceId = model.getSelectedIdList().get(position);
                text = model.getNameList().get(position);
                resources1 = model.getResourcesList().get(position);
                break;
            case 1:
                resourceId = model.getIds().get(position);
                break;
            default:
                index = pageIndex - 3;
                int itemPosition = activity.getSmileyApplication().getAdjustedCount(pageIndex, position);
                if (index < model.getVersion()) {
                    for (DownloadablePackageDefinition downloadablePackageDefinition : model.getDownloadables()) {
                        if (index < downloadablePackageDefinition.getFamiliesCount()) {
                            // The thumbnail path is preferred and the full picture path is used
                            // when there is none. pictureName is the key checked against the
                            // selection's names.
                            path = downloadablePackageDefinition.getThumbPicsPaths(index, itemPosition);
                            if (path == null) {
                                path = downloadablePackageDefinition.getPicsPaths().get(index).get(itemPosition);
                            }
                            pictureName = downloadablePackageDefinition.getPicsNames().get(index).get(itemPosition);
                            break;
                        } else {
                            index -= downloadablePackageDefinition.getFamiliesCount();
                        }
                    }
                } else {
                    // Grouped pages come after the downloadable families. After the shift by 3,
                    // getVersion() 2 and page 6 give grouped index 1 and isSelected(4).
                    index = index - model.getVersion();
                    if (index < model.getGroupedIds().size()) {
                        resourceId = model.getGroupedIds().get(index).get(itemPosition);
                        resourceFile = model.getGroupedNames().get(index).get(itemPosition);
                        index += 3;
                    } else {
                        index = index - model.getGroupedIds().size();
                        ResourcePackageDefinition packageDefinition = model.getItems().get(index);
                        resources1 = model.getItems().get(index).getResources();
                        resourceId = model.getItems().get(index).getIconResIds().get(itemPosition);
                        resourceFile = packageDefinition.getIconNames().get(itemPosition);
                        assets1 = packageDefinition.getResources().getAssets();
                    }
                }
                break;
        }

        // Pages 0 and 1 always try a GIF first, and other pages only when model.isSelected(index)
        // is true. An IOException falls through to the static bitmap path below.
        if ((pageIndex == 0 || pageIndex == 1 || model.isSelected(index))) {
            try {
                if (pageIndex == 0 || pageIndex == 1) {
                    // An id of 0 means the entry is known by name only, so it is loaded from its
                    // localized file path.
                    if (resourceId != 0) {
                        resourceFile = model.getLabel(resources1, resourceId);
                        // Uses the assets of the first enabled package whose names contain the
                        // label. When none matches, the app assets stay in use.
                        for (ResourcePackageDefinition item : model.getItems()) {
                            if (!item.hasNoResources() && item.getIconNames().indexOf(resourceFile) >= 0) {
                                assets1 = item.getResources().getAssets();
                                break;
                            }
                        }
                    } else {
                        path = model.getLocalizedName(text, true);
                        pictureName = text;
                    }
                }
                GifDrawable gifDrawable = path != null ? new GifDrawable(path)
                        : new GifDrawable(assets1, resourceFile + ".gif");
                int back = 0;
                // An entry is selected when its id is in selectedIds or its name is in
                // names. The tint goes on the GIF drawable, while the unselected case
                // clears the view's filter.
                if ((resourceId > 0 && activity.getSmileyApplication().getStoreHelper().selectedIds.contains(resourceId)) || (pictureName != null && activity.getSmileyApplication().getStoreHelper().names.contains(pictureName))) {
                    gifDrawable.setColorFilter(selectedFilter);
                    back = R.drawable.border_1px;
                } else {
                    smiley.setColorFilter(null);
                }
                smiley.setBackgroundResource(back);
                smiley.setImageDrawable(gifDrawable);
                return smiley;
            } catch (IOException e) {
                // nothing to do
            }
        }

        Bitmap bitmap2;
        // File-backed entries, or entries without a positive id, are decoded from their path and
        // bounded to 256x256. With no path, the bitmap is null.
        if (path != null || resourceId <= 0) {
            if (text != null) {
                path = model.getLocalizedName(text, true);
            } else {
                text = pictureName;
            }
            if (path != null) {
                bitmap2 = BitmapUtils.decodeFileSampled(path, 256, 256);
            } else {
                bitmap2 = null;
            }
            pictureName = text;
        } else {
            // The base bitmap is copied and the original recycled before the item's overlay text
            // is drawn onto the copy.
            SmileyImage smileyImage = model.createItem(activity, resources1, resourceId, true);
            if (smileyImage != null) {
                Bitmap bitmap = null;
                if (smileyImage.index > 0) {
                    bitmap = BitmapUtils.decodeSampledResource(resources1, smileyImage.index, 256, 256);
                } else {
                    bitmap = BitmapUtils.decodeSampledResource(resources1, resourceId, 256, 256);
                }
                bitmap2 = BitmapUtils.copyBitmap(bitmap);
                bitmap.recycle();
                BitmapUtils.drawText(activity, bitmap2, null, smileyImage.path, smileyImage.rows, smileyImage.scale, smileyImage.title, smileyImage.width, smileyImage.height, smileyImage.resId, smileyImage.columns, false);
            } else {
                bitmap2 = BitmapUtils.decodeSampledResource(resources1, resourceId, 256, 256);
            }
        }
        String label = null;
        // Names are read as pairs: the matched entry and the one after it. A match at index 4
        // gives the label "#3 [" plus the entry at 5 plus "]".
        if (SmileyMainActivity.smileyIdentificationMode && model.getNames() != null) {
            String name = model.getLabel(resources1, resourceId);
            int nameIndex = model.getNames().indexOf(name);
            if (nameIndex >= 0) {
                String nameIndexStr = "#" + (nameIndex / 2 + 1);
                label = nameIndexStr + " [" + model.getNames().get(nameIndex + 1) + "]";
            }
        }
        if (label != null) {
            Bitmap bitmap3 = BitmapUtils.copyBitmap(bitmap2);
            bitmap2.recycle();
            BitmapUtils.drawText(activity, bitmap3, null, label, Color.BLACK, 12.0f, null, 0, 0, 0, 60, true);
            bitmap2 = bitmap3;
        }
        applyBitmap(bitmap2, smiley, activity, resourceId, pictureName);
        return smiley;
    }

    /**
     * Uses the same selection rule as the GIF path, but the tint is set on the view rather than
     * the drawable.
     */
    private void applyBitmap(final Bitmap bitmap, final SmileyImageView smiley, final SmileyMainActivity activity, int resourceId, String text) {
        smiley.setImageBitmap(bitmap);
        int back = 0;
        if ((resourceId > 0 && activity.getSmileyApplication().getStoreHelper().selectedIds.contains(resourceId)) || (text != null && activity.getSmileyApplication().getStoreHelper().names.contains(text))) {
            smiley.setColorFilter(selectedFilter);
            back = R.drawable.border_1px;
        } else {
            smiley.setColorFilter(null);

        }
        smiley.setBackgroundResource(back);
    }
}
