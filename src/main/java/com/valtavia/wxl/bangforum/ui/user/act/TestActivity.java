/*
 * Activity that inflates the forum-detail view binding and shows its root view, with no further
 * behavior.
 */
package com.valtavia.wxl.bangforum.ui.user.act;

import android.app.Activity;
import android.os.Bundle;

import com.valtavia.wxl.bangforum.databinding.UiForumDetailBinding;

/**
 * 测试类
 */
public class TestActivity extends Activity {

    private UiForumDetailBinding databing;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databing = UiForumDetailBinding.inflate(getLayoutInflater());

        setContentView(databing.getRoot());
    }
}
