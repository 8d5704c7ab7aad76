/* Stand-in for the MZBannerView library (com.zhouwei.mzbanner): only what this app calls. */
package com.zhouwei.mzbanner.holder;

/** Gives a new holder for each banner page. */
public interface MZHolderCreator<VH extends MZViewHolder<?>> {

    VH createViewHolder();
}
