package unnamed

import ua.selnezo.data.EWMovement

/**
 * Supplies the target type for GsonUtils.fromJsonElement when parsing "movement".
 */
class EWMovementTypeToken : GenericTypeToken<EWMovement?>() {}
