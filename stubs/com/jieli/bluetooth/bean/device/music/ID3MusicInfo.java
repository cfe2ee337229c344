// Stands in for com.jieli.bluetooth.bean.device.music.ID3MusicInfo of the vendor Bluetooth SDK (not served): the ID3 tags of the playing song
package com.jieli.bluetooth.bean.device.music;

public class ID3MusicInfo {
    private String title;
    private String artist;
    private String album;
    private int number;
    private int total;
    private String genre;
    private int totalTime;
    private int currentTime;
    private boolean playStatus;

    public String getTitle() {
        return title;
    }

    public ID3MusicInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getArtist() {
        return artist;
    }

    public ID3MusicInfo setArtist(String artist) {
        this.artist = artist;
        return this;
    }

    public String getAlbum() {
        return album;
    }

    public ID3MusicInfo setAlbum(String album) {
        this.album = album;
        return this;
    }

    public int getNumber() {
        return number;
    }

    public ID3MusicInfo setNumber(int number) {
        this.number = number;
        return this;
    }

    public int getTotal() {
        return total;
    }

    public ID3MusicInfo setTotal(int total) {
        this.total = total;
        return this;
    }

    public String getGenre() {
        return genre;
    }

    public ID3MusicInfo setGenre(String genre) {
        this.genre = genre;
        return this;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public ID3MusicInfo setTotalTime(int totalTime) {
        this.totalTime = totalTime;
        return this;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public ID3MusicInfo setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
        return this;
    }

    public boolean isPlayStatus() {
        return playStatus;
    }

    public ID3MusicInfo setPlayStatus(boolean playStatus) {
        this.playStatus = playStatus;
        return this;
    }

    @Override
    public String toString() {
        return "ID3MusicInfo{" + "title=" + title + ", " + "artist=" + artist + ", " + "album=" + album + ", " + "number=" + number + ", " + "total=" + total + ", " + "genre=" + genre + ", " + "totalTime=" + totalTime + ", " + "currentTime=" + currentTime + ", " + "playStatus=" + playStatus + "}";
    }
}
