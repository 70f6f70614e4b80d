/*
 * Bundles one response payload: a list of cared-for users, the caller's own entry, one test record
 * and an unread count. Each field is public and also has a matching getter and setter, so it can
 * be filled either way.
 */
package com.ck.location.bean.response;

import com.ck.location.db.entity.UserCareFriend;
import com.ck.location.db.entity.UserTestInfo;

import java.util.List;

public class ListData {
    public List<UserCareFriend> care_user_info;
    public UserCareFriend self_info;
    public UserTestInfo test_info;
    /**
     * Primitive int, so an unset count reads as 0 rather than null.
     */
    public int unread_num;

    public List<UserCareFriend> getCare_user_info() {
        return care_user_info;
    }

    public UserCareFriend getSelf_info() {
        return self_info;
    }

    public UserTestInfo getTest_info() {
        return test_info;
    }

    public int getUnread_num() {
        return unread_num;
    }

    public void setCare_user_info(List<UserCareFriend> care_user_info) {
        this.care_user_info = care_user_info;
    }

    public void setSelf_info(UserCareFriend self_info) {
        this.self_info = self_info;
    }

    public void setTest_info(UserTestInfo test_info) {
        this.test_info = test_info;
    }

    public void setUnread_num(int unread_num) {
        this.unread_num = unread_num;
    }

}
