/*
 * Holds the list of feature types enabled for one configuration id; FeatureManager adds entries
 * while building it and afterwards only queries membership.
 */
package com.iflytek.readassistant.dependency.feature;

import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能开关的配置详情
 */
public final class FeatureSet {

    private String id;
    private List<FeatureType> features;

    /**
     * 功能集合
     */
    public FeatureSet(String id) {
        this.features = new ArrayList<>();
        this.id = id;
    }

    /**
     * 添加某个功能
     *
     * @param featureType FeatureType
     */
    public final void addFeature(FeatureType featureType) {
        // Duplicates are kept, but they do not change what hasFeature reports.
        features.add(featureType);
    }

    /**
     * 判断当前功能中是否包含某功能
     *
     * @param featureType FeatureType
     * @return boolean
     */
    public final boolean hasFeature(FeatureType featureType) {
        // A linear search of the list; an empty list or an absent type yields false.
        return !CollectionUtils.isEmpty(features) && features.contains(featureType);
    }

}
