package news.model;

/**
 * One news card: a title, an image link and the page the card opens. Gson fills the fields by
 * name when a list of these arrives as JSON.
 */
public class NewsItem {
    public String title;
    public String image;
    public String link;

    public NewsItem(String title, String image, String link) {
        this.title = title;
        this.image = image;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
