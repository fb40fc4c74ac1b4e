/*
 * Data binding mapper for the app module: it gives each of its three bound layouts a small
 * internal index and returns the mappers of the binding libraries it depends on.
 */
package com.lorsalin.pptphone;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each layout resource id to an index from 1 to 3; sized for the three entries.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(R.layout.activity_publish, 1);
        layoutIds.put(R.layout.activity_show_art, 2);
        layoutIds.put(R.layout.newapp_pop_picture, 3);
    }

    // Mappers of the libraries that also use data binding
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }
}
