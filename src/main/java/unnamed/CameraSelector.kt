package unnamed

object CameraSelector {

    @JvmStatic
    operator fun invoke(
        availableCameras: List<CameraDevice>,
        lensPositionSelector: (LensPosition) -> LensPosition
    ): CameraDevice? {

        // The selector is given the lens position of the first camera only; first() throws on an
        // empty list.
        val trueLensPosition = lensPositionSelector(
            availableCameras
                .map { it.identifier.lensPosition }
                .first()
        )

        // Null when no camera has the chosen position.
        return availableCameras
            .firstOrNull { it.identifier.lensPosition == trueLensPosition }
    }
}
