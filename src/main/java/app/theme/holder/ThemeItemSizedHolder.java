/*
 * Holds the views of a theme grid item. The constructor finds the card, image, sound icon, delete
 * button, selection marker, preview hint and VIP badge by id and keeps them in public fields
 * alongside the item's root view. Two spacing sizes are worked out in pixels when the holder is
 * created.
 */
package app.theme.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.ikeyboard.theme.black.gold.luxury.R;

import viewholder.BaseHolder;
import util.ScreenUtils;

public final class ThemeItemSizedHolder extends BaseHolder {
    public View rootView;
    public ImageView imageView;
    public AppCompatImageButton deleteButton;
    public View selectedView;
    public View vipImage;
    public View cardView;
    public ImageView imagePreviewHint;
    public AppCompatImageView soundThemeIcon;
    /**
     * Converted from 6 dp and 14 dp once per holder, so the pixel values depend on the screen
     * density.
     */
    public int smallSpacing = ScreenUtils.dpToPx(6.0F);
    public int largeSpacing = ScreenUtils.dpToPx(14.0F);

    public ThemeItemSizedHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        // findViewById returns null for an id the layout lacks, so any of these fields can be
        // null.
        cardView = itemView.findViewById(R.id.card_view);
        imageView = itemView.findViewById(R.id.image_view);
        soundThemeIcon = itemView.findViewById(R.id.sound_super_theme_icon);
        deleteButton = itemView.findViewById(R.id.delete_button_action);
        selectedView = itemView.findViewById(R.id.selected);
        imagePreviewHint = itemView.findViewById(R.id.image_preview_hint);
        vipImage = itemView.findViewById(R.id.image_vip);
        // btnUpdate and progress are looked up but kept only in locals, so no field of this holder
        // gives access to them.
        final AppCompatImageView btnUpdate = itemView.findViewById(R.id.btn_update);
        final ProgressBar progress = itemView.findViewById(R.id.progress);
    }
}
