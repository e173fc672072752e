/*
 * Holds the views of a theme item. The constructor looks up each child by id and stores it in a
 * public field, and any id missing from the layout leaves the matching field null. Unlike
 * ThemeItemSizedHolder, it keeps the progress bar in a field and has no spacing values or root
 * view field.
 */
package app.theme.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.ikeyboard.theme.black.gold.luxury.R;

import viewholder.BaseHolder;

public final class ThemeItemViewHolder extends BaseHolder {

    public ImageView imageView;
    public AppCompatImageButton deleteButton;
    public View selectedView;
    public View vipImage;
    public View cardView;
    public ImageView imagePreviewHint;
    public ProgressBar progressBar;
    public AppCompatImageView soundThemeIcon;

    public ThemeItemViewHolder(View itemView) {
        super(itemView);
        this.cardView = itemView.findViewById(R.id.card_view);
        this.imageView = itemView.findViewById(R.id.image_view);
        this.soundThemeIcon = itemView.findViewById(R.id.sound_super_theme_icon);
        this.deleteButton = itemView.findViewById(R.id.delete_button_action);
        this.selectedView = itemView.findViewById(R.id.selected);
        this.imagePreviewHint = itemView.findViewById(R.id.image_preview_hint);
        this.vipImage = itemView.findViewById(R.id.image_vip);
        // btnUpdate is found but kept only in a local, so no field of this holder gives access to
        // it.
        AppCompatImageView btnUpdate = itemView.findViewById(R.id.btn_update);
        this.progressBar = itemView.findViewById(R.id.progress);
    }
}
