/*
 * Builds one RequestTask per server call from three parts: the current base url, an endpoint path
 * with its url-encoded query values, and the type the answer is read as. Callers enqueue the task
 * with a Callback. One RequestManager holds one Api, reached through getInstance.
 */
package com.bralerix.request;

import android.content.Context;

import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.model.app.Category;
import com.bralerix.plugin.manager.App;
import com.bralerix.zallerio.model.ZalleRioEntity;
import com.ikeyboard.theme.black.gold.luxury.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import network.RequestTask;

/**
 * The app's requests to the theme server. The server's base url is a setting: the string
 * server_base_url, replaced by the "base_url" preference when that is set.
 */
public final class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();
    private final Api api = new Api();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public Api getApi() {
        return api;
    }

    /**
     * The base url is read on every call, so setBaseUrl affects the next task built but not tasks
     * already made.
     */
    public static String getBaseUrl() {
        Context context = App.getContext();
        return context.getSharedPreferences("request", Context.MODE_PRIVATE)
                .getString("base_url", context.getString(R.string.server_base_url));
    }

    public static void setBaseUrl(String baseUrl) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the next getBaseUrl already sees the new value.
        App.getContext().getSharedPreferences("request", Context.MODE_PRIVATE).edit().putString("base_url", baseUrl).apply();
    }

    public static final class Api {
        public RequestTask fetchThemeDetail(String key) {
            // Paths are appended with no separator, so the base url must end with a slash.
            // Example: a base ending in /api/ and the key "a b" give .../api/theme?key=a%20b.
            return new RequestTask(getBaseUrl() + "theme?key=" + android.net.Uri.encode(key), Theme.class);
        }

        public RequestTask fetchCategories() {
            // List types go through TypeToken.getParameterized because erasure leaves no class
            // literal for a List of Category.
            return new RequestTask(getBaseUrl() + "categories", TypeToken.getParameterized(List.class, Category.class).getType());
        }

        public RequestTask fetchCategoryThemes(String category, int page) {
            // page is an int and needs no encoding; page 2 of category x gives
            // themes?category=x&page=2.
            return new RequestTask(getBaseUrl() + "themes?category=" + android.net.Uri.encode(category) + "&page=" + page, ThemePage.class);
        }

        public RequestTask fetchCoolFonts(String page) {
            return new RequestTask(getBaseUrl() + "coolfonts?page=" + android.net.Uri.encode(page), ZalleRioEntity.class);
        }

        public RequestTask fetchRedeemApps() {
            return new RequestTask(getBaseUrl() + "apps", TypeToken.getParameterized(List.class, PageItem.class).getType());
        }

        public RequestTask fetchDesignerThemes(String designerKey) {
            return new RequestTask(getBaseUrl() + "designer?key=" + android.net.Uri.encode(designerKey),
                    TypeToken.getParameterized(List.class, Theme.class).getType());
        }
    }

    /** One page of a category's themes, and whether more follow. */
    public static final class ThemePage {
        public List<PageItem> list;
        public boolean more;
    }

    public abstract static class Callback {
        public abstract void onSuccess(RequestTask task, Object data);

        public abstract void onNetworkError();
    }
}
