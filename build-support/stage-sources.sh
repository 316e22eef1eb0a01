#!/usr/bin/env bash
# Copies <src> to <out> leaving out the files listed in <pending> (paths relative to <src>, one a line,
# '#' comments allowed): the first-commit files that do not compile yet. Both compilers read <out>.
set -euo pipefail
SRC=$1; PENDING=$2; OUT=$3
rm -rf "$OUT"; mkdir -p "$OUT"
( cd "$SRC" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort ) |
  { grep -vxF -f <(sed 's/#.*//; s/[[:space:]]*$//; /^$/d' "$PENDING"; echo '//none//') || true; } |
  while IFS= read -r f; do mkdir -p "$OUT/$(dirname "$f")"; cp -p "$SRC/$f" "$OUT/$f"; done
