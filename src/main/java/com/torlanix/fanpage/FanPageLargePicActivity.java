/*
 * Full-screen pager for the photos of one Facebook post. It reads the post id and access token
 * from the launching Intent and shows a progress bar while FacebookApi fetches the photo data. The
 * JSON response becomes a list of image URLs, which builds a FanPageAdapter and fills the
 * ViewPager. A current/total counter starts at page 1 and is updated by the page listener.
 */
package com.torlanix.fanpage;

import app.listeners.IdResources;
import app.listeners.LayoutResources;
import shared.RxSchedulers;
import app.rx.SafeSubscriber;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.torlanix.activity.RetrofitActivity;
import com.torlanix.base.facebook.model.FBPhotoData;
import com.torlanix.base.facebook.model.FBPhotos;
import com.torlanix.base.facebook.model.FBSubPhoto;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import json.JsonHelper;

import facebook.FacebookApi;
import facebook.ShareManager;

import gallery.FanPageAdapter;

public class FanPageLargePicActivity extends RetrofitActivity implements View.OnClickListener {

    /**
     * Stays null until the photo response arrives, because it is created only in onNext.
     */
    public FanPageAdapter adapter;
    public String token;
    public TextView pageText;
    public ProgressBar progressBar;
    public ViewPager viewPager;

    @Override
    public void onClick(View v) {
        // Every click handled by this activity acts as a back press.
        this.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutResources.product_salepage_large_picture_viewpager);
        Intent intent = this.getIntent();
        this.token = intent.getStringExtra("token");
        String fbPhotoId = intent.getStringExtra("id");
        this.pageText = this.findViewById(IdResources.PageText);
        this.progressBar = this.findViewById(IdResources.notify_list_progressbar);
        this.progressBar.setVisibility(View.VISIBLE);
        this.viewPager = this.findViewById(IdResources.product_salepage_large_picture_pager);
        // The listener reads adapter. Adapter is assigned before setAdapter is called, so no page
        // can be selected while adapter is still null.
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                // Position is zero-based. On the third of five pages, position 2 shows "3/5". The
                // adapter is then told to refresh its data.
                FanPageLargePicActivity.this.pageText.setText(String.format("%s/%s", String.valueOf(position + 1), FanPageLargePicActivity.this.adapter.imageUrls.size()));
                FanPageLargePicActivity.this.adapter.notifyDataSetChanged();
            }
        });
        ShareManager shareManager = ShareManager.getInstance();
        String token = this.token;
        shareManager.api.getClass();
        // The service emits the raw response body, which onNext casts to String and parses itself.
        addDisposable((Disposable) RxSchedulers.applySchedulers(FacebookApi.instance.service.getFBPhotos(fbPhotoId, token)).subscribeWith(new SafeSubscriber() {
            @Override
            public final void onNext(Object o) {
                String json = (String) o;
                final List<String> list = new ArrayList<>();

                Gson gson = JsonHelper.gson;
                // The body is first parsed as FBPhotos, only to check whether its first entry has
                // sub-attachments.
                FBPhotos model = gson.fromJson(json, FBPhotos.class);

                // With no sub-attachment, the same JSON is parsed again as FBSubPhoto and only its
                // first image URL is used. Otherwise each sub-attachment's image URL is added in
                // order, so three attached photos give a list of three.
                if (model.getData().get(0).getSubAttachment() == null) {
                    FBSubPhoto subPhoto = gson.fromJson(json, FBSubPhoto.class);

                    list.add(subPhoto.getData().get(0).getMedia().getImage().getSrc());
                } else {
                    for (int i = 0; i < model.getData().get(0).getSubAttachment().getData().size(); i++) {
                        FBPhotoData data = model.getData().get(0).getSubAttachment().getData().get(i);

                        list.add(data.getMedia().getImage().getSrc());
                    }
                }

                FanPageLargePicActivity.this.adapter = new FanPageAdapter(FanPageLargePicActivity.this, list, FanPageLargePicActivity.this);
                // The counter starts at page 1, for example "1/3" for three photos.
                FanPageLargePicActivity.this.pageText.setText(String.format("%s/%s", 1, FanPageLargePicActivity.this.adapter.imageUrls.size()));
                FanPageLargePicActivity.this.viewPager.setAdapter(FanPageLargePicActivity.this.adapter);
                // The progress bar is hidden only after the pager has its adapter.
                FanPageLargePicActivity.this.progressBar.setVisibility(View.GONE);
            }
        }));
    }

    @Override
    public final void onDestroy() {
        // Clears the pager's child views before the activity finishes being destroyed.
        if (this.viewPager != null) {
            this.viewPager.removeAllViews();
        }
        super.onDestroy();
    }
}
