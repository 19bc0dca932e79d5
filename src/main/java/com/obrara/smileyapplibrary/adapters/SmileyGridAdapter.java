/*
 * Supplies the cells of one page of the smiley grid and picks per page where pictures come from.
 * Page 0 is the history and page 1 a flat id list. Later pages are downloadable families, then
 * grouped resource ids, then installed resource packages. getView resolves a position to a
 * resource id, a file path or both. It tries an animated GIF first when the page allows, and
 * otherwise decodes a bitmap, optionally with styled text and an identification label drawn on it.
 * A cell is tinted and bordered when its id or picture name is in the application's current
 * selection.
 */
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
    /**
     * This class never changes the page index after construction, so each grid page needs its own
     * adapter.
     */
    private int pageIndex;
    /**
     * Built once per adapter from colorPrimary in OVERLAY mode. It is shared by every selected
     * cell, whether that cell holds a GIF or a bitmap.
     */
    private final ColorFilter selectedFilter;

    public SmileyGridAdapter(SmileyMainActivity activity, int pageIndex, SmileyRepository model) {
        this.activity = activity;
        this.pageIndex = pageIndex;
        this.model = model;
        selectedFilter = new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.OVERLAY);
        // These are the default picture sources. Package pages swap in the package's own Resources
        // and AssetManager inside getView.
        resources = this.activity.getApplication().getResources();
        assets = this.activity.getAssets();
    }

    /**
     * Page 0 lists the history, page 1 all ids, and any other page one family. Any exception
     * is logged and counts as 0, so a failing page shows an empty grid.
     */
    private int sizeOfPage(final int pageIndex) {
        if (model == null) return 0;
        int size = 0;
        try {
            switch (pageIndex) {
                case 0:
                    size = model.getHistoryIds().size();
                    break;
                case 1:
                    size = model.getIds().size();
                    break;
                default:
                    size = model.getFamilySize(pageIndex, activity.getSmileyApplication().isDiversityFamily(this.pageIndex));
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
        // The count is recomputed on every call, so repository changes show up on the next layout
        // without a new adapter.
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
            // Before a reused view gets its new picture, any bitmap held by its old BitmapDrawable
            // is recycled.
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
        // index ends up as the argument to model.isAnimated. A resourceId of 0, or a non-null
        // path, marks a cell whose picture comes from a file instead of from resources.
        int index = 0;
        Resources smileyResources = resources;
        AssetManager smileyAssets = assets;
        int resourceId = 0;
        String resourceFile = null;
        String path = null;
        switch (pageIndex) {
            case 0:
                // The history lists are parallel: the id, name and Resources at one position
                // describe one entry. An id of 0 sends the entry to the file path built from its
                // name.
                resourceId = model.getHistoryIds().get(position);
                text = model.getHistoryNames().get(position);
                smileyResources = model.getHistoryResources().get(position);
                break;
            case 1:
                resourceId = model.getIds().get(position);
                break;
            default:
                index = pageIndex - 3;
                // The application maps the on-screen position to a position within the family, so
                // itemPosition, not position, indexes the family lists below.
                int itemPosition = activity.getSmileyApplication().getAdjustedPosition(pageIndex, position);
                if (index < model.getFamiliesCount()) {
                    // Walks the downloadables in order and subtracts each one's family count until
                    // index falls inside one. For example, index 3 with counts 2 and 4 skips the
                    // first definition (3 becomes 1) and picks family 1 of the second.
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
                    // getFamiliesCount() 2 and page 6 give grouped index 1 and isAnimated(4).
                    index = index - model.getFamiliesCount();
                    if (index < model.getGroupedIds().size()) {
                        resourceId = model.getGroupedIds().get(index).get(itemPosition);
                        resourceFile = model.getGroupedNames().get(index).get(itemPosition);
                        index += 3;
                    } else {
                        // Pages past the grouped ids address installed resource packages. Their
                        // pictures come from that package's own Resources and assets instead of
                        // the application's.
                        index = index - model.getGroupedIds().size();
                        ResourcePackageDefinition packageDefinition = model.getItems().get(index);
                        smileyResources = model.getItems().get(index).getResources();
                        resourceId = model.getItems().get(index).getIconResIds().get(itemPosition);
                        resourceFile = packageDefinition.getIconNames().get(itemPosition);
                        smileyAssets = packageDefinition.getResources().getAssets();
                    }
                }
                break;
        }

        // Pages 0 and 1 always try a GIF first, and other pages only when model.isAnimated(index)
        // is true. An IOException falls through to the static bitmap path below.
        if ((pageIndex == 0 || pageIndex == 1 || model.isAnimated(index))) {
            try {
                if (pageIndex == 0 || pageIndex == 1) {
                    // A non-zero id is turned into its icon name. The first package with resources
                    // that lists that name supplies the assets; if none does, the application's
                    // assets stay in use.
                    if (resourceId != 0) {
                        resourceFile = model.getIconName(smileyResources, resourceId);
                        for (ResourcePackageDefinition item : model.getItems()) {
                            if (!item.hasNoResources() && item.getIconNames().indexOf(resourceFile) >= 0) {
                                smileyAssets = item.getResources().getAssets();
                                break;
                            }
                        }
                    } else {
                        path = model.getPicturePath(text, true);
                        pictureName = text;
                    }
                }
                // A file path wins over assets; from assets the file name is resourceFile plus
                // .gif. A missing file or asset throws IOException, and the cell is then drawn as
                // a still bitmap.
                GifDrawable gifDrawable = path != null ? new GifDrawable(path)
                        : new GifDrawable(smileyAssets, resourceFile + ".gif");
                int back = 0;
                // An entry is selected when its id is in selectedIds or its name is in
                // names. The tint goes on the GIF drawable, while the unselected case
                // clears the view's filter.
                if ((resourceId > 0 && activity.getSmileyApplication().getSelection().selectedIds.contains(resourceId)) || (pictureName != null && activity.getSmileyApplication().getSelection().names.contains(pictureName))) {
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

        Bitmap smileyBitmap;
        // Cells with a file path or no positive id are drawn from a file. History entries rebuild
        // the path from their name, while other pages keep the path found above and carry
        // pictureName as text. pictureName is then set to that same name for the selection check.
        if (path != null || resourceId <= 0) {
            if (text != null) {
                path = model.getPicturePath(text, true);
            } else {
                text = pictureName;
            }
            if (path != null) {
                // 256 by 256 is passed as the requested size for every cell bitmap decoded here.
                // With no path, the cell gets a null bitmap.
                smileyBitmap = BitmapUtils.decodeFileSampled(path, 256, 256);
            } else {
                smileyBitmap = null;
            }
            pictureName = text;
        } else {
            // With a text style, the base picture is the style's imageResId when positive,
            // otherwise the smiley's own id. The text is drawn on a copy using the style's colour,
            // size, font, position, rotation and width limit. Without a style, the resource is
            // decoded as is.
            SmileyImage smileyImage = model.createTextStyle(activity, smileyResources, resourceId, true);
            if (smileyImage != null) {
                Bitmap bitmap = null;
                if (smileyImage.imageResId > 0) {
                    bitmap = BitmapUtils.decodeSampledResource(smileyResources, smileyImage.imageResId, 256, 256);
                } else {
                    bitmap = BitmapUtils.decodeSampledResource(smileyResources, resourceId, 256, 256);
                }
                smileyBitmap = BitmapUtils.copyBitmap(bitmap);
                // The decoded original is recycled once it is copied; only the copy is kept and
                // drawn on.
                bitmap.recycle();
                BitmapUtils.drawText(activity, smileyBitmap, null, smileyImage.text, smileyImage.textColor, smileyImage.textSize, smileyImage.fontPath, smileyImage.textX, smileyImage.textY, smileyImage.textRotation, smileyImage.maxWidthPercent, false);
            } else {
                smileyBitmap = BitmapUtils.decodeSampledResource(smileyResources, resourceId, 256, 256);
            }
        }
        String label = null;
        // model.getNames() is read as pairs: an icon name followed by its label. A name found at
        // index 4 gives #3 (4 / 2 + 1), followed by the label at index 5 in brackets.
        if (SmileyMainActivity.smileyIdentificationMode && model.getNames() != null) {
            String name = model.getIconName(smileyResources, resourceId);
            int nameIndex = model.getNames().indexOf(name);
            if (nameIndex >= 0) {
                String nameIndexStr = "#" + (nameIndex / 2 + 1);
                label = nameIndexStr + " [" + model.getNames().get(nameIndex + 1) + "]";
            }
        }
        if (label != null) {
            // The label is drawn in black at size 12 on a copy, and the unlabelled bitmap is
            // recycled, so smileyBitmap refers to the one bitmap still in use.
            Bitmap labelledBitmap = BitmapUtils.copyBitmap(smileyBitmap);
            smileyBitmap.recycle();
            BitmapUtils.drawText(activity, labelledBitmap, null, label, Color.BLACK, 12.0f, null, 0, 0, 0, 60, true);
            smileyBitmap = labelledBitmap;
        }
        applyBitmap(smileyBitmap, smiley, activity, resourceId, pictureName);
        return smiley;
    }

    /**
     * Shows the bitmap and applies the same selection rule as the GIF path, but puts the tint on
     * the view itself. Unselected cells have both filter and border cleared, which matters when a
     * view is reused.
     */
    private void applyBitmap(final Bitmap bitmap, final SmileyImageView smiley, final SmileyMainActivity activity, int resourceId, String text) {
        smiley.setImageBitmap(bitmap);
        int back = 0;
        if ((resourceId > 0 && activity.getSmileyApplication().getSelection().selectedIds.contains(resourceId)) || (text != null && activity.getSmileyApplication().getSelection().names.contains(text))) {
            smiley.setColorFilter(selectedFilter);
            back = R.drawable.border_1px;
        } else {
            smiley.setColorFilter(null);

        }
        smiley.setBackgroundResource(back);
    }
}
