/*
 * Maps content type codes to Chinese labels and builds a count summary for a topic. Both methods
 * recognize the same codes: 100, 101, 103, 104, 105, 106, 107 and 108.
 */
package com.valtelin.birdcampus.model;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.model.entity.curriculum.topic.TopicType;

import java.util.List;

public class OpenContentTypeUtils {

    public static String getTypeName(int id){
        // Returned unchanged for any code not listed below.
        String name = "未知";
        switch (id){
            case 100://课程
                name = "课程";
                break;
            case 101://课时
                name = "课时";
                break;
            case 103://文章
                name = "文章";
                break;
            case 105://问题
                name = "问题";
                break;
            case 106://答案
                name = "回答";
                break;
            case 107://系统消息
                name = "信息";
                break;
            case 104://作业
                name = "作业";
                break;
            case 108://外部资源
                name = "外部资源";
                break;
        }
        return name;
    }

    /**
     * Given types (100, count 2), (103, count 0) and (105, count 1), returns "2个课程  1个问题". Types
     * with a zero count or an unknown code add nothing, and a null or empty type list gives an
     * empty string. The topic itself must not be null.
     */
    public static String getTopicContentNumDes(Topic topic){
        StringBuilder sb = new StringBuilder();
        List<TopicType> typeTemp = topic.getTypes();
        if(typeTemp != null && !typeTemp.isEmpty()){
            for(int i=0;i < typeTemp.size();i++){
                TopicType t = typeTemp.get(i);
                if(t.getCount() > 0 ){
                    String des = null;
                    switch (t.getType()){
                        case 100://课程
                            des = t.getCount() + "个课程";
                            break;
                        case 101://课时
                            des = t.getCount() + "个课时";
                            break;
                        case 103://文章
                            des = t.getCount() + "篇文章";
                            break;
                        case 105://问题
                            des = t.getCount() + "个问题";
                            break;
                        case 106://答案
                            des = t.getCount() + "个回答";
                            break;
                        case 107://系统消息
                            des = t.getCount() + "信息";
                            break;
                        case 104://作业
                            des = t.getCount() + "个作业";
                            break;
                        case 108://外部资源
                            des = t.getCount() + "项外部资源";
                            break;
                    }
                    if(!TextUtils.isEmpty(des)){
                        sb.append(des);
                        // Two spaces separate entries, and the trim below removes the pair after
                        // the last entry.
                        sb.append("  ");
                    }
                }
            }
            return sb.toString().trim();
        }
        return sb.toString();
    }
}
