package app.emoji.manager;

import app.emoji.model.EmojiLayout;

import java.util.ArrayList;
import java.util.List;

public class EmojiPageSpec {


    public static class Builder {


        public List<EmojiLayout> entries = new ArrayList<EmojiLayout>();

        public List<EmojiLayout> getEntries() {
            return entries;
        }


        public EmojiPageSpec build() {

            return new EmojiPageSpec(this);

        }

        public Builder setEntries(List<EmojiLayout> entries) {
            this.entries = entries;
            return this;
        }
    }

    public Builder builder;
    /**
     * Keeps the builder itself, not a copy, so later setEntries calls on it change this spec.
     */
    public EmojiPageSpec(Builder builder) {
        this.builder = builder;
    }

}
