#!/bin/bash
# filter-src.sh SRC OUT EXCLUDED : copies SRC to OUT less the files that EXCLUDED lists (one path under SRC a line;
# '#' starts a comment: the reason the file can't compile yet).
set -e
SRC=$1; OUT=$2; EXCL=$3
rm -rf "$OUT"; mkdir -p "$OUT"; cp -r "$SRC"/. "$OUT"/
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$EXCL" | while read -r f; do [ -n "$f" ] && rm -f "$OUT/$f"; done
exit 0
