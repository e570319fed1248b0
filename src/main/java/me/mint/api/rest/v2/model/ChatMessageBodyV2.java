/*
 * Models the body of a chat message, which can carry plain text, a GIF reference with its
 * renditions and a system marker, each as its own nullable property. Jackson builds the tree from
 * the bottom up: each GiphyImage first, then the GiphyImages set that holds five rendition slots,
 * then the GiphyGif that wraps that set. The outer constructor finally receives the finished
 * GiphyGif and System objects. Every class is immutable, with values set only in its constructor.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_NULL here means a body holding only text is written without giphy_id, giphy_gif or system
 * keys.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatMessageBodyV2 {

    /**
     * One rendition of a GIF: a main URL and size, plus optional MP4 and WebP variants that each
     * have their own size.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class GiphyImage {
        @JsonProperty("url")
        private final String url;
        /**
         * Width and height are primitive ints, so they are always written even under NON_NULL, and
         * they read as 0 when absent under Jackson's default settings. Size and the variant sizes
         * are boxed, may be null, and are then left out on output.
         */
        @JsonProperty("width")
        private final int width;
        @JsonProperty("height")
        private final int height;
        @JsonProperty("size")
        private final Long size;
        @JsonProperty("mp4")
        private final String mp4;
        @JsonProperty("mp4_size")
        private final Long mp4Size;
        @JsonProperty("webp")
        private final String webp;
        @JsonProperty("webp_size")
        private final Long webpSize;

        @JsonCreator
        public GiphyImage(@JsonProperty("url") String url
                , @JsonProperty("width") int width, @JsonProperty("height") int height
                , @JsonProperty("size") Long size, @JsonProperty("mp4") String mp4
                , @JsonProperty("mp4_size") Long mp4Size, @JsonProperty("webp") String webp
                , @JsonProperty("webp_size") Long webpSize) {
            this.url = url;
            this.width = width;
            this.height = height;
            this.size = size;
            this.mp4 = mp4;
            this.mp4Size = mp4Size;
            this.webp = webp;
            this.webpSize = webpSize;
        }

        public int getHeight() {
            return height;
        }

        public String getMp4() {
            return mp4;
        }

        public Long getMp4Size() {
            return mp4Size;
        }

        public Long getSize() {
            return size;
        }

        public String getUrl() {
            return url;
        }

        public String getWebp() {
            return webp;
        }

        public Long getWebpSize() {
            return webpSize;
        }

        public int getWidth() {
            return width;
        }
    }//class GiphyImage

    /**
     * Five named renditions of one GIF. Each slot is null on its own when the JSON omits it, so
     * callers must check the specific rendition they read.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class GiphyImages {
        @JsonProperty("fixed_height")
        private final GiphyImage fixedHeight;
        @JsonProperty("fixed_height_downsampled")
        private final GiphyImage fixedHeightDownsampled;
        @JsonProperty("fixed_height_still")
        private final GiphyImage fixedHeightStill;
        @JsonProperty("downsized_large")
        private final GiphyImage downsizedLarge;
        @JsonProperty("original")
        private final GiphyImage original;

        @JsonCreator
        public GiphyImages(@JsonProperty("fixed_height") GiphyImage fixedHeight
                , @JsonProperty("fixed_height_downsampled") GiphyImage fixedHeightDownsampled
                , @JsonProperty("fixed_height_still") GiphyImage fixedHeightStill
                , @JsonProperty("downsized_large") GiphyImage downsizedLarge
                , @JsonProperty("original") GiphyImage original) {
            this.fixedHeight = fixedHeight;
            this.fixedHeightDownsampled = fixedHeightDownsampled;
            this.fixedHeightStill = fixedHeightStill;
            this.downsizedLarge = downsizedLarge;
            this.original = original;
        }

        public GiphyImage getDownsizedLarge() {
            return downsizedLarge;
        }

        public GiphyImage getFixedHeight() {
            return fixedHeight;
        }

        public GiphyImage getFixedHeightDownsampled() {
            return fixedHeightDownsampled;
        }

        public GiphyImage getFixedHeightStill() {
            return fixedHeightStill;
        }

        public GiphyImage getOriginal() {
            return original;
        }
    }// class GiphyImages

    /**
     * Carries no NON_NULL inclusion of its own. The annotation on the enclosing class does not
     * reach a nested class, so null fields here follow the mapper's default inclusion when
     * written.
     */
    public static class GiphyGif {
        @JsonProperty("id")
        private final String id;
        @JsonProperty("type")
        private final String type;
        @JsonProperty("url")
        private final String url;
        @JsonProperty("images")
        private final GiphyImages images;

        @JsonCreator
        public GiphyGif(@JsonProperty("id") String id, @JsonProperty("type") String type,
                        @JsonProperty("url") String url, @JsonProperty("images") GiphyImages images) {
            this.id = id;
            this.type = type;
            this.url = url;
            this.images = images;
        }

        public String getId() {
            return id;
        }

        public GiphyImages getImages() {
            return images;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    } // class GiphyGif

    /**
     * Because it is named System, this nested class shadows java.lang.System throughout this file.
     * Any use of the standard class here, such as System.currentTimeMillis(), must be fully
     * qualified. Like GiphyGif, it has no NON_NULL inclusion of its own.
     */
    public static class System {
        @JsonProperty("type")
        private final String type;

        @JsonCreator
        public System(@JsonProperty("type") String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    @JsonProperty("text")
    private final String text;
    /**
     * giphy_id and giphy_gif are separate properties, so a body can carry the bare id, the full
     * GIF object, both or neither. Nothing in this class checks that the two agree.
     */
    @JsonProperty("giphy_id")
    private final String giphyId;
    @JsonProperty("giphy_gif")
    private final GiphyGif giphyGif;
    @JsonProperty("system")
    private final System system;

    @JsonCreator
    public ChatMessageBodyV2(@JsonProperty("text") String text, @JsonProperty("giphy_id") String giphyId,
            @JsonProperty("giphy_gif") GiphyGif giphyGif, @JsonProperty("system") System system) {
        this.text = text;
        this.giphyId = giphyId;
        this.giphyGif = giphyGif;
        this.system = system;
    }

    public GiphyGif getGiphyGif() {
        return giphyGif;
    }

    public String getGiphyId() {
        return giphyId;
    }

    public me.mint.api.rest.v2.model.ChatMessageBodyV2.System getSystem() {
        return system;
    }

    public String getText() {
        return text;
    }
}
