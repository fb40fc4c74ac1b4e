/*
 * Backs a classic AdapterView with a fixed array of VideoEntity items. Each item is drawn with the
 * item_course_content layout, showing its title text and a cover image that Glide loads.
 */
package com.lorsalin.wordphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.util.video.VideoEntity;

/**
 * One course video per item: its title and its cover image.
 */
public class VideoListAdapter extends ArrayAdapter<VideoEntity> {

    public VideoListAdapter(Context context, VideoEntity[] videos) {
        super(context, R.layout.item_course_content, videos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Reuses the recycled row when the list offers one and inflates a new row only otherwise;
        // attachToRoot is false because the parent attaches the row itself.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_course_content, parent, false);
        }
        VideoEntity video = getItem(position);
        ((TextView) view.findViewById(R.id.tv)).setText(video.getTitle());
        ImageView imageView = view.findViewById(R.id.iv);
        // Loading again into a reused ImageView replaces that view's previous request, so a
        // recycled row does not keep the old cover.
        Glide.with(imageView).load(video.getImageUrl()).placeholder(R.mipmap.img_default).into(imageView);
        return view;
    }
}
