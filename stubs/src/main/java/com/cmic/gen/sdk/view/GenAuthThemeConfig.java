/*
 * Plain stand-in for the carrier one-tap login SDK's page look (com.cmic.gen.sdk.view). The
 * builder stores every value by setter name; no page is drawn from them. getContentView() gives
 * back the view passed to setAuthContentView.
 */
package com.cmic.gen.sdk.view;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GenAuthThemeConfig {

    public interface GenBackPressedListener {
        void onBackPressed();
    }

    public interface GenCheckBoxListener {
        void onLoginClick(Context context, JSONObject obj);
    }

    private final Map<String, Object[]> values;

    private GenAuthThemeConfig(Map<String, Object[]> values) {
        this.values = values;
    }

    public View getContentView() {
        Object[] v = values.get("setAuthContentView");
        return v == null ? null : (View) v[0];
    }

    public static class Builder {
        private final Map<String, Object[]> values = new HashMap<>();

        private Builder set(String name, Object... v) {
            values.put(name, v);
            return this;
        }

        public Builder setStatusBar(int color, boolean lightText) { return set("setStatusBar", color, lightText); }
        public Builder setAuthContentView(View view) { return set("setAuthContentView", view); }
        public Builder setClauseLayoutResID(int layout, String returnId) { return set("setClauseLayoutResID", layout, returnId); }
        public Builder setNavTextSize(int size) { return set("setNavTextSize", size); }
        public Builder setNavTextColor(int color) { return set("setNavTextColor", color); }
        public Builder setNavColor(int color) { return set("setNavColor", color); }
        public Builder setNumberSize(int size, boolean bold) { return set("setNumberSize", size, bold); }
        public Builder setNumberColor(int color) { return set("setNumberColor", color); }
        public Builder setNumberOffsetX(int x) { return set("setNumberOffsetX", x); }
        public Builder setNumFieldOffsetY_B(int y) { return set("setNumFieldOffsetY_B", y); }
        public Builder setNumFieldOffsetY(int y) { return set("setNumFieldOffsetY", y); }
        public Builder setLogBtnText(String text) { return set("setLogBtnText", text); }
        public Builder setLogBtnText(String text, int color, int size, boolean bold) { return set("setLogBtnText", text, color, size, bold); }
        public Builder setLogBtnTextColor(int color) { return set("setLogBtnTextColor", color); }
        public Builder setLogBtnImgPath(String path) { return set("setLogBtnImgPath", path); }
        public Builder setLogBtnOffsetY_B(int y) { return set("setLogBtnOffsetY_B", y); }
        public Builder setLogBtnOffsetY(int y) { return set("setLogBtnOffsetY", y); }
        public Builder setLogBtn(int width, int height) { return set("setLogBtn", width, height); }
        public Builder setLogBtnMargin(int left, int right) { return set("setLogBtnMargin", left, right); }
        public Builder setCheckTipText(String text) { return set("setCheckTipText", text); }
        public Builder setGenBackPressedListener(GenBackPressedListener l) { return set("setGenBackPressedListener", l); }
        /**
         * The listener is only stored, so onLoginClickStart and onLoginClickComplete are never
         * called, whereas the SDK calls them when its login button is pressed.
         */
        public Builder setLogBtnClickListener(GenLoginClickListener l) { return set("setLogBtnClickListener", l); }
        public Builder setGenCheckBoxListener(GenCheckBoxListener l) { return set("setGenCheckBoxListener", l); }
        public Builder setCheckedImgPath(String path) { return set("setCheckedImgPath", path); }
        public Builder setUncheckedImgPath(String path) { return set("setUncheckedImgPath", path); }
        public Builder setCheckBoxImgPath(String checked, String unchecked, int w, int h) { return set("setCheckBoxImgPath", checked, unchecked, w, h); }
        public Builder setPrivacyState(boolean checked) { return set("setPrivacyState", checked); }
        public Builder setPrivacyAlignment(String text, String name1, String url1, String name2, String url2,
                String name3, String url3, String name4, String url4) {
            return set("setPrivacyAlignment", text, name1, url1, name2, url2, name3, url3, name4, url4);
        }
        public Builder setPrivacyText(int size, int color, int clauseColor, boolean center, boolean bold) { return set("setPrivacyText", size, color, clauseColor, center, bold); }
        public Builder setClauseColor(int color, int clauseColor) { return set("setClauseColor", color, clauseColor); }
        public Builder setPrivacyMargin(int left, int right) { return set("setPrivacyMargin", left, right); }
        public Builder setPrivacyOffsetY(int y) { return set("setPrivacyOffsetY", y); }
        public Builder setPrivacyOffsetY_B(int y) { return set("setPrivacyOffsetY_B", y); }
        public Builder setCheckBoxLocation(int location) { return set("setCheckBoxLocation", location); }
        public Builder setAppLanguageType(int type) { return set("setAppLanguageType", type); }
        public Builder setWindowBottom(int bottom) { return set("setWindowBottom", bottom); }
        public Builder setPrivacyBookSymbol(boolean on) { return set("setPrivacyBookSymbol", on); }
        public Builder setAuthPageWindowMode(int width, int height) { return set("setAuthPageWindowMode", width, height); }
        public Builder setThemeId(int id) { return set("setThemeId", id); }

        public GenAuthThemeConfig build() {
            return new GenAuthThemeConfig(new HashMap<>(values));
        }
    }
}
