/*
 * Creates ad rows and fills each one with whatever ad object it is given when bound.
 */
package holders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.black.gold.luxury.R;
import utils.Extensions;

/** An ad row. It shows the ad service's view for the ad; the ad stand-in gives none, so the row stays empty. */
public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public static final class NativeAdViewHolderFactory {
        public static NativeAdViewHolder create(ViewGroup parent) {
            return new NativeAdViewHolder(Extensions.inflate(parent, R.layout.native_ad_item, parent, false));
        }
    }

    public NativeAdViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(Object ad) {
        ViewGroup container = (ViewGroup) itemView;
        // Holders are reused, so without this clear a recycled row would keep the previous ad's
        // view beside the new one.
        container.removeAllViews();
        // Any value other than a View, null included, leaves the row empty.
        if (ad instanceof View) {
            container.addView((View) ad);
        }
    }
}
