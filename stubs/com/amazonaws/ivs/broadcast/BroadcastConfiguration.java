// Stand-in for Amazon IVS broadcast (com.amazonaws:ivs-broadcast, not served here): the settings a
// broadcast session is made with (video size and bitrates, audio bitrate) and the mixer's slots.
package com.amazonaws.ivs.broadcast;

/**
 * Plain holders for a broadcast session's settings: each Video, Audio and Mixer.Slot field starts
 * at a fixed default, and its setter stores the value as given, with no range check. The shown
 * BroadcastSession stub keeps the configuration it is given but never reads from it, so none of
 * these values changes how a session behaves.
 */
public class BroadcastConfiguration {
    private final Video video = new Video();
    private final Audio audio = new Audio();

    public Video getVideo() {
        return video;
    }

    public Audio getAudio() {
        return audio;
    }

    public static class Video {
        private int width = 720;
        private int height = 1280;
        private int initialBitrate = 2_100_000;
        private int minBitrate = 300_000;
        private int maxBitrate = 6_000_000;
        private float keyframeInterval = 2f;

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public void setInitialBitrate(int bitrate) {
            initialBitrate = bitrate;
        }

        public void setMinBitrate(int bitrate) {
            minBitrate = bitrate;
        }

        public void setMaxBitrate(int bitrate) {
            maxBitrate = bitrate;
        }

        public void setKeyframeInterval(float seconds) {
            keyframeInterval = seconds;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getInitialBitrate() {
            return initialBitrate;
        }

        public int getMinBitrate() {
            return minBitrate;
        }

        public int getMaxBitrate() {
            return maxBitrate;
        }

        public float getKeyframeInterval() {
            return keyframeInterval;
        }
    }

    public static class Audio {
        private int bitrate = 96_000;

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public int getBitrate() {
            return bitrate;
        }
    }

    public enum AspectMode {
        NONE, FIT, FILL
    }

    public static class Vec2 {
        public final float x;
        public final float y;

        public Vec2(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    public static class Mixer {
        public static class Slot {
            private String name = "";
            private AspectMode aspect = AspectMode.FIT;
            private Vec2 position = new Vec2(0f, 0f);
            private int zIndex;
            private Device.Descriptor.DeviceType preferredVideoInput;
            private Device.Descriptor.DeviceType preferredAudioInput;

            /** A new slot, configured by the builder. */
            public static Slot with(Builder builder) {
                return (Slot) builder.op(new Slot());
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public void setAspect(AspectMode aspect) {
                this.aspect = aspect;
            }

            public AspectMode getAspect() {
                return aspect;
            }

            public void setPosition(Vec2 position) {
                this.position = position;
            }

            public Vec2 getPosition() {
                return position;
            }

            public void setzIndex(int zIndex) {
                this.zIndex = zIndex;
            }

            public int getzIndex() {
                return zIndex;
            }

            public void setPreferredVideoInput(Device.Descriptor.DeviceType type) {
                preferredVideoInput = type;
            }

            public Device.Descriptor.DeviceType getPreferredVideoInput() {
                return preferredVideoInput;
            }

            public void setPreferredAudioInput(Device.Descriptor.DeviceType type) {
                preferredAudioInput = type;
            }

            public Device.Descriptor.DeviceType getPreferredAudioInput() {
                return preferredAudioInput;
            }
        }
    }
}
