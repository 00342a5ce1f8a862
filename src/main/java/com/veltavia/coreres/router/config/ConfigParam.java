/*
 * Route flags: an interceptor reads the extra keyed by DESCRIBE and acts when it equals TYPE.
 */
package com.veltavia.coreres.router.config;

public enum ConfigParam {
    /**
     * 登录
     */
    LOGIN(0,"LOGIN"),
    /**
     * 展示开屏
     */
    START_DIALOG(1,"START_DIALOG");


    public int TYPE;
    public String DESCRIBE;

    private ConfigParam(int type,String des){
        this.TYPE=type;
        this.DESCRIBE=des;
    }
}
