package com.selviro.ai.database.entity;

/**
 * One row per simultaneous-interpretation session, holding the source and translated text side by
 * side.
 */
public class SimulInterpInfoEntity {
    public long id;
    public String title;
    public String originalText;
    public String translatedText;
    public String summary;
    public long startTime;
    public long endTime;

}
