/*
 * Declares a task that fetches the hidden timetable entries for a week and terms value, reporting
 * a List of Timetable or a NetworkError to a listener.
 */
package com.valtelin.birdcampus.network.task.curriculum.tabletime;

import com.valtelin.birdcampus.model.entity.curriculum.Timetable;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetHideTableTimeTask extends BaseTask {
    /**
     * Implemented by GetHideTabletimeTaskImp, whose name differs in letter case.
     */
    void get(int week, int terms, OnResultListener<List<Timetable>, NetworkError> listener);
}
