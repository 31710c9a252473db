package com.valtelin.birdcampus.ui.user.grade;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.model.entity.TypeGroup;

import java.util.List;

/**
 * Links GradeFragment and its presenter. getClassify answers through getClassifySucceed or
 * getClassifyFailure. updateClassify answers through updateSucceed or updateFailure.
 */
public interface ClassifyGradeContract {
    interface View extends BaseView<Presenter> {
        /**
         * 获取年级成功
         * @param result 年级集合
         */
        void getClassifySucceed(List<TypeGroup> result);

        /**
         * 获取年级失败
         * @param message 错误消息
         */
        void getClassifyFailure(String message);

        /**
         * 更新年级成功
         */
        void updateSucceed();

        /**
         * 更新年级失败
         * @param message 错误消息
         */
        void updateFailure(String message);
    }

    interface Presenter extends BasePresenter {

        /**
         * 获取分类集合
         */
        void getClassify();

        /**
         * 修改分类
         * @param selectTypeGroup 分类
         * @param selectGrade 年级
         */
        void updateClassify(TypeGroup selectTypeGroup, Grade selectGrade);
    }
}
