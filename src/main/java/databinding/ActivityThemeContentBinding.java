/*
 * A hand-written data binding: the constructor looks up its views by id, and each setter stores
 * its variable and at once reapplies every binding. executeBindings gives the same click listener
 * to all eight clickable ids and pushes progress and progressText into the bar and its label.
 * Nothing is ever deferred, so hasPendingBindings stays false; setVariable accepts no ids, so
 * values must go through the typed setters.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ikeyboard.theme.black.gold.luxury.R;

/** The binding of activity_theme_content: its views and the variables clickListener, progress and progressText. */
public final class ActivityThemeContentBinding extends ViewDataBinding {
    /**
     * All these views get the same listener instance, so a handler tells the clicks apart by view
     * id.
     */
    private static final int[] CLICKABLE = {R.id.iv_theme_content_close, R.id.view_ad_unlock, R.id.tv_theme_download,
            R.id.tv_theme_apply, R.id.iv_theme_share, R.id.iv_author_avatar, R.id.tv_author_name, R.id.image_preview};
    public final ImageView imagePreview;
    public final TextView tvThemeName;
    public final TextView tvAuthorName;
    public final TextView tvThemeState;
    public final TextView tvDesignerThemes;
    public final TextView tvThemeDownload;
    public final TextView tvThemeApply;
    public final View viewAdUnlock;
    public final View ivThemeShare;
    public final ProgressBar pbThemeProgress;
    public final TextView tvThemeProgress;
    public final ProgressBar pbThemeLoading;
    private View.OnClickListener clickListener;
    private int progress;
    private String progressText;

    public ActivityThemeContentBinding(DataBindingComponent component, View root) {
        // Declares zero observable fields, which is why onFieldChange always returns false.
        super(component, root, 0);
        imagePreview = root.findViewById(R.id.image_preview);
        tvThemeName = root.findViewById(R.id.tv_theme_name);
        tvAuthorName = root.findViewById(R.id.tv_author_name);
        tvThemeState = root.findViewById(R.id.tv_theme_state);
        tvDesignerThemes = root.findViewById(R.id.tv_designer_themes);
        tvThemeDownload = root.findViewById(R.id.tv_theme_download);
        tvThemeApply = root.findViewById(R.id.tv_theme_apply);
        viewAdUnlock = root.findViewById(R.id.view_ad_unlock);
        ivThemeShare = root.findViewById(R.id.iv_theme_share);
        pbThemeProgress = root.findViewById(R.id.pb_theme_progress);
        tvThemeProgress = root.findViewById(R.id.tv_theme_progress);
        pbThemeLoading = root.findViewById(R.id.pb_theme_loading);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // Every setter reruns all bindings, so updating progress also reassigns every click
        // listener and the label text.
        executeBindings();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        executeBindings();
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
        executeBindings();
    }

    @Override
    protected void executeBindings() {
        for (int id : CLICKABLE) {
            // A null listener removes the click handlers from all eight views.
            getRoot().findViewById(id).setOnClickListener(clickListener);
        }
        pbThemeProgress.setProgress(progress);
        // Until setProgressText is called, the label receives null and shows no text.
        tvThemeProgress.setText(progressText);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id, so setting variables through the generic base-class path has
        // no effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        executeBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
