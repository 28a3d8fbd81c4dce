#!/usr/bin/env bash
# The start: MainActivity under Robolectric, the texts on its screen printed; where the machine
# draws for real (NATIVE graphics, x86) a picture of it is saved as target/start.png.
cd "$(dirname "$0")/.." || exit 1
case "$(uname -m)" in x86_64|amd64) mode=NATIVE ;; *) mode=LEGACY ;; esac
exec mvn -q -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.graphicsMode=$mode
