/*
 * Profile data exposed only through getters; Gson fills the fields from JSON keys with the same
 * names, such as nick_name.
 */
package com.valrevia.sma_new.entity;

public class User {
    private String nick_name;
    private int age;
    private int height;
    private int weight;
    private int goal;

    public String getNick_name() {
        return nick_name;
    }

    public int getAge() {
        return age;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public int getGoal() {
        return goal;
    }
}
