package unnamed

import ua.selnezo.api.FromPostomatConfig

/** Posted by PostomatSizeAdapter when a locker box size is tapped. */
class PostomatSizeSelectedEvent(val size: FromPostomatConfig.Size)
