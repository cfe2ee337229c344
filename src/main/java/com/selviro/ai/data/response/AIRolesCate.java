/*
 * Groups AIRole entries under a category id and title; toString prints each role through
 * AIRole.toString.
 */
package com.selviro.ai.data.response;

import java.util.List;

public class AIRolesCate {
    private int id;
    /**
     * Null until setRoles is called; the list reference is stored as given.
     */
    private List<AIRole> roles;
    private String title;

    public int getId() {
        return this.id;
    }

    public List<AIRole> getRoles() {
        return this.roles;
    }

    public String getTitle() {
        return this.title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRoles(List<AIRole> roles) {
        this.roles = roles;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "AIRolesCate{id=" + this.id + ", title='" + this.title + "', roles=" + this.roles + '}';
    }
}
