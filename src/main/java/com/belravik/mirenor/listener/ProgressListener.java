package com.belravik.mirenor.listener;

/**
 * 进度条监听接口
 */
public interface ProgressListener{
    /**
     * 更新进度
     *
     * @param progress
     */
    public void onProgress(int progress);


    /**
     * 完成
     */
    public void onComplete();
}
