/*
 * Activity that pages through a list of image strings passed in the launching intent. A circle
 * page indicator follows the pager, and paging starts at a requested index.
 */
package com.lorrato.pshare.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import app.adapter.BannerPagerAdapter;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.pager.CirclePageIndicator;

import java.util.List;

/**
 * 照片查看
 */
public class ViewPagerActivity extends Activity {
    private ViewPager pager;
    private CirclePageIndicator indicator;
    private BannerPagerAdapter adapter;
    private List<String> images;
    /**
     * Stays 0 when the intent has no "index" extra, so paging starts at the first image.
     */
    private int startIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        Bundle bundle = getIntent().getExtras();

        if(bundle.containsKey("images")){
            images=bundle.getStringArrayList("images");
        }
        if(bundle.containsKey("index")){
            startIndex=bundle.getInt("index");
        }

        pager = (ViewPager) findViewById(R.id.viewpager_image);
        indicator = (CirclePageIndicator) findViewById(R.id.circlepage_indicator);
        adapter = new BannerPagerAdapter(this,images);
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        // This call comes after setAdapter because ViewPager ignores setCurrentItem while it has
        // no adapter. An out-of-range index is clamped, so index 7 with 3 images shows the last
        // one.
        pager.setCurrentItem(startIndex);
    }
}
