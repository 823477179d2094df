#!/usr/bin/env bash
# Links every source file of src/main/java into target/build-src, except those that excluded-sources.txt names
# (one pattern a line, relative to src/main/java; '*' matches across folders). Both compilers read target/build-src,
# so a file is kept out of the build once, for both.
set -euo pipefail
APP=$(cd "$1" && pwd); SRC=$(cd "$APP/../src/main/java" && pwd); OUT=$APP/target/build-src
mapfile -t pats < <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$APP/excluded-sources.txt" | grep -v '^$' || true)
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$SRC"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | while read -r f; do
  for p in "${pats[@]}"; do
    # shellcheck disable=SC2254
    case "$f" in $p) continue 2 ;; esac
  done
  mkdir -p "$OUT/$(dirname "$f")"; ln -s "$SRC/$f" "$OUT/$f"
done
