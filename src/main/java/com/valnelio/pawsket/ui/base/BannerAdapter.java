/*
 * Binds BannerItem pages for a banner view by loading each item's image with Glide into the page's
 * iv_banner view. The blur flag, fixed at construction, selects the page layout and, when set,
 * adds a center crop with rounded corners to the placeholder options.
 */
package com.valnelio.pawsket.ui.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.util.CommonUtils;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class BannerAdapter extends BaseBannerAdapter<BannerItem> {

    private boolean useBlur;
    public BannerAdapter(boolean useBlur) {
        this.useBlur = useBlur;
    }

    @Override
    public int getLayoutId(int viewType) {
        // The layout depends only on the constructor flag, so every page of one adapter uses the
        // same layout.
        return useBlur ? 2131558450 : 2131558528;
    }

    @Override
    protected void bindData(BaseViewHolder<BannerItem> holder, BannerItem data, int position, int pageSize) {

        ImageView ivBanner = holder.itemView.findViewById(R.id.iv_banner);

        // 2. 加载图片
        Context context = ivBanner.getContext();

        com.bumptech.glide.request.BaseRequestOptions<?> options = CommonUtils.createPlaceholderOptions();

        if(useBlur){
            options.transform(new CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(30));
        }

        // Remote items load by URL string and local items by drawable resource id.
        RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(context)
                .load(data.isRemote() ? data.getImageUrl() : data.getImageResId())
                .apply(options);

        request.into(ivBanner);
    }

}
