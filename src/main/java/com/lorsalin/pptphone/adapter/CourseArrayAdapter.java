/*
 * Binds an array of VideoItem into list rows, showing each item's title and loading its cover
 * image with Glide, with a default placeholder until the image arrives. Rows are recycled: getView
 * inflates a row only when no recycled view is passed in. It stores the row's two child views in a
 * holder kept as the view's tag, and reuses that holder when the row comes back.
 */
package com.lorsalin.pptphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.util.JsonStore;
import com.lorsalin.pptphone.util.video.VideoItem;

/**
 * 课程列表适配器
 */
public class CourseArrayAdapter extends ArrayAdapter<VideoItem> {

    private LayoutInflater inflater;

    public CourseArrayAdapter(Context context, VideoItem[] objects) {
        super(context, R.layout.item_course_content, objects);

        // Looked up once here so that getView can inflate rows without fetching the service on
        // every call.
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CourseViewHolder holder;
        if(null == convertView){
            convertView = inflater.inflate(R.layout.item_course_content, parent, false);
            holder = new CourseViewHolder();
            holder.titleView = convertView.findViewById(R.id.tv);
            holder.imageView = convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder that was set as its tag when the branch above
            // first inflated it.
            holder = (CourseViewHolder) convertView.getTag();
        }
        VideoItem item = getItem(position);
        // A null item leaves a recycled row showing whatever it was last bound to.
        if(null != item){
            holder.titleView.setText(item.getTitle());
            Glide.with(holder.imageView).load(item.getCover()).placeholder(R.mipmap.img_default).into(holder.imageView);
            JsonStore.log(item.getTitle() + " , " + item.getCover());
        }

        return convertView;
    }

    private static class CourseViewHolder {
        public TextView titleView;
        public ImageView imageView;
    }
}
