// Stand-in for a minified library internal: the component that a provider creates from its
// seven dependencies, which it keeps.
package app.composition;

import app.image.ImageLoader;

public class CompositionFactory {
    public final ImageLoader primaryLoader;
    public final ImageLoader thumbLoader;
    public final ImageLoader fullLoader;
    public final ImageLoader previewLoader;
    public final ResourceBundle bundle;
    public final ResourceBundle fallbackBundle;
    public final android.support.v4.media.session.p sessionProvider;

    public CompositionFactory(ImageLoader primaryLoader, ImageLoader thumbLoader, ImageLoader fullLoader, ImageLoader previewLoader, ResourceBundle bundle, ResourceBundle fallbackBundle, android.support.v4.media.session.p sessionProvider) {
        this.primaryLoader = primaryLoader;
        this.thumbLoader = thumbLoader;
        this.fullLoader = fullLoader;
        this.previewLoader = previewLoader;
        this.bundle = bundle;
        this.fallbackBundle = fallbackBundle;
        this.sessionProvider = sessionProvider;
    }
}
