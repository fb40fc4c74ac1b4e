/*
 * Derives a display name and a title from an object key once, when the object is built. imageUrl
 * starts null and is only filled by setImageUrl.
 */
package com.lorsalin.wordphone.util.video;

/**
 * One video object of the bucket. The name is the key's last path segment, e.g. "1.3.mp4" for the
 * key "video/PPT/1.3.mp4", and the title is the name without its extension.
 */
public class VideoEntity {

    private String key;
    private String name;
    private String title;
    private String imageUrl;

    public VideoEntity(String key) {
        this.key = key;
        this.name = key.substring(key.lastIndexOf('/') + 1);
        int dotIndex = name.lastIndexOf('.');
        // dotIndex > 0 keeps a name that starts with a dot whole: .mp4 stays .mp4, while a.b.mp4
        // becomes a.b. A key that ends in / gives an empty name and an empty title.
        this.title = dotIndex > 0 ? name.substring(0, dotIndex) : name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
