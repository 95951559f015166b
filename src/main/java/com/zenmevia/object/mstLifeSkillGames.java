/*
 * Holds one game entry: an int number, the game text and an int language code, each with a plain
 * getter and setter and no checks.
 */
package com.zenmevia.object;

public class mstLifeSkillGames {
    private int GameNo;
    private String Game;
    private int Language;

    public int getGameNo() {
        return GameNo;
    }

    public void setGameNo(int gameNo) {
        GameNo = gameNo;
    }

    public String getGame() {
        return Game;
    }

    public void setGame(String game) {
        Game = game;
    }

    public int getLanguage() {
        return Language;
    }

    public void setLanguage(int language) {
        Language = language;
    }
}
