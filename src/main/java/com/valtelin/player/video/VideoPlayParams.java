/*
 * Supplies the string map passed to setDataSource with the URL.
 */
package com.valtelin.player.video;

import java.util.Map;

/**
 * 播放器参数配置类
 */

public interface VideoPlayParams {

    Map<String,String> getParams();

}
