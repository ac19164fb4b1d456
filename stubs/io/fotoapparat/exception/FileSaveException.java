// Stand-in for io.fotoapparat.exception.FileSaveException (Fotoapparat, served by no registry):
// a photo could not be written to its file.
package io.fotoapparat.exception;

public class FileSaveException extends RuntimeException {

    public FileSaveException(Throwable cause) {
        super(cause);
    }
}
