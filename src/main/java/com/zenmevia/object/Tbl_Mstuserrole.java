/*
 * Holds one role row: an int id, a String role and an int level, with plain accessors.
 */
package com.zenmevia.object;

public class Tbl_Mstuserrole {
    private int Role_id;
    private String Role;
    /**
     * Role_Level is an int stored as given; no ordering between levels is enforced here.
     */
    private int Role_Level;

    public int getRole_id() {
        return Role_id;
    }

    public void setRole_id(int Role_id) {
        this.Role_id = Role_id;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String Role) {
        this.Role = Role;
    }

    public int getRole_Level() {
        return Role_Level;
    }

    public void setRole_Level(int Role_Level) {
        this.Role_Level = Role_Level;
    }
}
